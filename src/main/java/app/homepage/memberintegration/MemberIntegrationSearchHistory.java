/*
 * Keeps the member-integration search history both in a LitePal table and in the public records
 * list, with index 0 the newest entry. Each add, delete or clear writes to the table first and
 * then changes the list the same way, so callers can read records without querying again.
 */
package app.homepage.memberintegration;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import module.homepage.memberintegration.database.MemberIntegrationSearchRecordTable;

import org.litepal.LitePal;

public class MemberIntegrationSearchHistory {

    public List<MemberIntegrationSearchRecordTable> records;

    public MemberIntegrationSearchHistory() {
        records = LitePal.findAll(MemberIntegrationSearchRecordTable.class);
        // Reversing the loaded rows puts the last one first, which matches addRecord inserting new
        // entries at index 0.
        Collections.reverse(records);
    }

    public void deleteRecord(String record) {
        // Deletes every row with this text, duplicates included. The iterator loop then drops all
        // matching list items, and iterator.remove avoids a ConcurrentModificationException.
        LitePal.deleteAll(MemberIntegrationSearchRecordTable.class, "record = ?", record);
        Iterator<MemberIntegrationSearchRecordTable> iterator = records.iterator();
        while (iterator.hasNext()) {
            MemberIntegrationSearchRecordTable recordItem = iterator.next();
            if (recordItem.getRecord().equals(record)) {
                iterator.remove();
            }
        }
    }

    /**
     * Checks only the in-memory list and scans it to the end even after a match.
     */
    public boolean containsRecord(String record) {
        boolean contains = false;
        for (MemberIntegrationSearchRecordTable recordItem : records) {
            if (recordItem.getRecord().equals(record)) {
                contains = true;
            }
        }
        return contains;
    }

    public void addRecord(String record) {
        MemberIntegrationSearchRecordTable recordTable = new MemberIntegrationSearchRecordTable(record);
        // The row is saved before it is put at the head of the list.
        recordTable.save();
        records.add(0, recordTable);
    }

    public void clearRecords() {
        LitePal.deleteAll(MemberIntegrationSearchRecordTable.class);
        records.clear();
    }

}
