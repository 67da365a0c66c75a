/*
 * Defines a LitePal table row that pairs an int classification with a record string;
 * LitePalSupport supplies the storage, and both fields are public as well as readable through
 * getters.
 */
package module.homepage.database;

import org.litepal.crud.LitePalSupport;

public class HomepageReturnVisitSearchRecordTable extends LitePalSupport {

    public int classification;
    public String record;

    public HomepageReturnVisitSearchRecordTable(int classification, String record) {
        this.classification = classification;
        this.record = record;
    }

    public int getClassification() {
        return classification;
    }

    public String getRecord() {
        return record;
    }

}
