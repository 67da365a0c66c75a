/*
 * Keeps the inventory search history as LitePal rows and mirrors them in an in-memory list ordered
 * newest first. Each change writes the database first and then updates the list, so the two match
 * only while every change goes through this object.
 */
package app.inventory.scan;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import module.homepage.inventory.database.InventorySearchRecordTable;

import org.litepal.LitePal;

/**
 * 盘点搜索历史
 */
public class InventorySearchHistory {

    /**
     * Loaded before the constructor body runs, and the constructor then reverses the order
     * returned by findAll.
     */
    public List<InventorySearchRecordTable> records = LitePal.findAll(InventorySearchRecordTable.class);

    public InventorySearchHistory() {
        Collections.reverse(records);
    }

    public void addRecord(String record) {
        InventorySearchRecordTable recordTable = new InventorySearchRecordTable(record);
        recordTable.save();
        // Inserted at index 0 so the newest entry leads the list without another reverse.
        records.add(0, recordTable);
    }

    public boolean containsRecord(String record) {
        boolean containsRecord = false;
        for (InventorySearchRecordTable recordTable : records) {
            if (recordTable.getRecord().equals(record)) {
                containsRecord = true;
            }
        }
        return containsRecord;
    }

    public void removeRecord(String record) {
        // Deletes every row with exactly this text, duplicates included, from both the table and
        // the list.
        LitePal.deleteAll(InventorySearchRecordTable.class, "record = ?", record);
        Iterator<InventorySearchRecordTable> it = records.iterator();
        while (it.hasNext()) {
            if (it.next().getRecord().equals(record)) {
                it.remove();
            }
        }
    }

    public void clearRecords() {
        LitePal.deleteAll(InventorySearchRecordTable.class);
        records.clear();
    }
}
