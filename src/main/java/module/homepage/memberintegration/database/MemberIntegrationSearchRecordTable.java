package module.homepage.memberintegration.database;

import org.litepal.crud.LitePalSupport;

/**
 * Stores one search string per row as a LitePal-mapped model. The inherited LitePalSupport methods
 * save it.
 */
public class MemberIntegrationSearchRecordTable extends LitePalSupport {
    public String record;

    public MemberIntegrationSearchRecordTable(String record) {
        this.record = record;
    }

    public String getRecord() {
        return record;
    }
}
