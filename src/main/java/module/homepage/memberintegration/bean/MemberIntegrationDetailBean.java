package module.homepage.memberintegration.bean;

import base.BaseGsonBean;

import java.util.List;

/**
 * Holds the parsed points-detail response: a list of detail entries plus a meta block carrying a
 * numeric code and a message. The adapter reads the entries and displays drug, points and
 * dateTime.
 */
public class MemberIntegrationDetailBean implements BaseGsonBean {
    public List<DataBean> data;
    public MetaBean meta;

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

    /**
     * This entry has only getters, so its values come from deserialization or direct field access.
     */
    public static class DataBean implements BaseGsonBean {
        public int id;
        public String drug;
        /**
         * points is kept as a String. The detail adapter inserts it into a format string without
         * parsing it.
         */
        public String points;
        public String dateTime;

        public int getId() {
            return id;
        }

        public String getDrug() {
            return drug;
        }

        public String getPoints() {
            return points;
        }

        public String getDateTime() {
            return dateTime;
        }
    }

    /**
     * MetaBean has the same shape as the list response's MetaBean but is a separate class.
     */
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
}
