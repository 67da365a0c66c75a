/*
 * Holds the parsed JSON of a consumption-detail response. meta carries a code and a message, and
 * data holds the list of records that ConsumptionDetailAdapter displays.
 */
package module.homepage.consumptionranking.bean;

import base.BaseGsonBean;

import java.util.List;

/**
 * Gson fills these public fields by matching the JSON keys meta and data; a missing key leaves its
 * field null.
 */
public class ConsumptionDetailBean implements BaseGsonBean {

    public MetaBean meta;
    public List<DataBean> data;

    public MetaBean getMeta() {
        return meta;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setMeta(MetaBean meta) {
        this.meta = meta;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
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
     * Has getters only, because Gson writes the fields directly. quantity, price and points are
     * kept as strings and shown as received.
     */
    public static class DataBean implements BaseGsonBean {

        public int id;
        public String drug;
        public String quantity;
        public String price;
        public String points;
        public String dateTime;
        public String statusDesc;

        public int getId() {
            return id;
        }

        public String getDrug() {
            return drug;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getPrice() {
            return price;
        }

        public String getPoints() {
            return points;
        }

        public String getDateTime() {
            return dateTime;
        }

        public String getStatusDesc() {
            return statusDesc;
        }
    }
}
