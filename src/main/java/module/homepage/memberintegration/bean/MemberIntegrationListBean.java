package module.homepage.memberintegration.bean;

import base.BaseGsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * Holds the parsed member-list response: a list of member entries plus a meta block with a code
 * and a message. The outer class and both nested classes implement Serializable, which Java
 * serialization of this object and its fields requires.
 */
public class MemberIntegrationListBean implements BaseGsonBean, Serializable {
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
     * Each entry becomes one row in the list adapter. The adapter shows grades, card, name and
     * cent, and hands the entry itself to the click listener.
     */
    public static class DataBean implements BaseGsonBean, Serializable {
        public int id;
        /**
         * cent is a double, unlike points in the detail response, which is a String. The list
         * adapter prints it with a trailing decimal.
         */
        public double cent;
        public String grades;
        public String card;
        public String name;

        public int getId() {
            return id;
        }

        public double getCent() {
            return cent;
        }

        public String getGrades() {
            return grades;
        }

        public String getCard() {
            return card;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * MetaBean is Serializable so that serializing the outer bean does not fail on this field.
     */
    public static class MetaBean implements BaseGsonBean, Serializable {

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
