/*
 * Keeps return-visit search history for one classification, both in a LitePal table and in the
 * public records list, with index 0 the newest entry. Each add, delete or clear writes to the
 * table first and then updates the list.
 */
package homepage.main.returnvisit;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import module.homepage.database.HomepageReturnVisitSearchRecordTable;

import org.litepal.LitePal;

public class ReturnVisitSearchHistory {

    public List<HomepageReturnVisitSearchRecordTable> records;

    public ReturnVisitSearchHistory(int type) {
        // The type is passed to the query as a string, and the result is reversed so the last
        // loaded row comes first, matching addRecord's insert at index 0.
        records = LitePal.where("classification = ?", String.valueOf(type)).find(HomepageReturnVisitSearchRecordTable.class);
        Collections.reverse(records);
    }

    public void deleteRecord(int type, String record) {
        LitePal.deleteAll(HomepageReturnVisitSearchRecordTable.class, "classification = ? and record = ?", String.valueOf(type), record);
        Iterator<HomepageReturnVisitSearchRecordTable> iterator = records.iterator();
        while (iterator.hasNext()) {
            HomepageReturnVisitSearchRecordTable recordItem = iterator.next();
            // A list item is removed only when both the classification and the text match, the
            // same filter as the delete above.
            if (recordItem.getClassification() == type && recordItem.getRecord().equals(record)) {
                iterator.remove();
            }
        }
    }

    /**
     * Checks only the in-memory list and scans it to the end even after a match.
     */
    public boolean containsRecord(int type, String record) {
        boolean contains = false;
        for (HomepageReturnVisitSearchRecordTable recordItem : records) {
            if (recordItem.getClassification() == type && recordItem.getRecord().equals(record)) {
                contains = true;
            }
        }
        return contains;
    }

    public void addRecord(int type, String record) {
        HomepageReturnVisitSearchRecordTable recordTable = new HomepageReturnVisitSearchRecordTable(type, record);
        recordTable.save();
        records.add(0, recordTable);
    }

    public void clearClassification(int type) {
        // Deletes only this classification's rows from the table, but empties the whole in-memory
        // list.
        LitePal.deleteAll(HomepageReturnVisitSearchRecordTable.class, "classification = ?", String.valueOf(type));
        records.clear();
    }

}
