/*
 * LitePal table row that holds one inventory search record string. Saving and querying come from
 * LitePalSupport.
 */
package module.homepage.inventory.database;

import org.litepal.crud.LitePalSupport;

public class InventorySearchRecordTable extends LitePalSupport {
    public String record;

    public InventorySearchRecordTable(String record) {
        this.record = record;
    }

    public String getRecord() {
        return record;
    }
}
