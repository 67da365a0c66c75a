/*
 * Models a response whose MetaBean holds a numeric code and message, and whose single DataBean
 * holds three totals: totalSale and totalMaoli as doubles, and totalhdrtimes as an int. The outer
 * object has getters and setters; the totals have getters only.
 */
package module.homepage.bean;

import base.BaseGsonBean;

public class MonthPerformanceBean implements BaseGsonBean {
    public MetaBean meta;
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public MetaBean getMeta() {
        return meta;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMeta(MetaBean meta) {
        this.meta = meta;
    }

    public static class MetaBean implements BaseGsonBean {

        public int code;
        public String message;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * Totals read as 0 or 0.0 when never assigned, since they are primitives rather than nullable
     * wrappers.
     */
    public static class DataBean implements BaseGsonBean {

        public double totalSale;
        public double totalMaoli;
        public int totalhdrtimes;

        public double getTotalMaoli() {
            return totalMaoli;
        }

        public double getTotalSale() {
            return totalSale;
        }

        public int getTotalhdrtimes() {
            return totalhdrtimes;
        }
    }
}
