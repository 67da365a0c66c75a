/*
 * Gson-mapped response for the list of inventory items that have already been counted. It holds a
 * meta block with a numeric code and a message, and a list of items. Each item carries an int id
 * and string fields for name, quantities, price and product details. Items offer getters only, and
 * Gson fills their public fields directly.
 */
package module.homepage.inventory.bean;

import base.BaseGsonBean;

import java.util.List;

public class AlreadyInventoryListBean implements BaseGsonBean {

    public MetaBean meta;
    /**
     * Null when the JSON has no data field, so it must be checked before iterating.
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public MetaBean getMeta() {
        return meta;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMeta(MetaBean meta) {
        this.meta = meta;
    }

    public static class MetaBean implements BaseGsonBean {

        /**
         * Response status code. Which values mean success is not decided here.
         */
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
     * Has no setters and no constructor of its own, so it is filled only through the public
     * fields.
     */
    public static class DataBean implements BaseGsonBean {

        public int id;
        public String exce;
        public String name;
        /**
         * Quantities and price are strings, so any arithmetic on them needs parsing first.
         */
        public String checkqty;
        public String accountqty;
        public String price;
        public String fileno;
        public String producer;
        public String warespec;
        public String wareunit;
        public String code;

        public int getId() {
            return id;
        }

        public String getExce() {
            return exce;
        }

        public String getName() {
            return name;
        }

        public String getCheckqty() {
            return checkqty;
        }

        public String getAccountqty() {
            return accountqty;
        }

        public String getPrice() {
            return price;
        }

        public String getFileno() {
            return fileno;
        }

        public String getProducer() {
            return producer;
        }

        public String getWarespec() {
            return warespec;
        }

        public String getWareunit() {
            return wareunit;
        }

        public String getCode() {
            return code;
        }
    }
}
