/*
 * Models a response whose MetaBean carries a numeric code and message, and whose DataBean holds
 * five boolean flags: sleep, medicine, birthday, jieRi and activity. Each flag is read through an
 * is-prefixed getter.
 */
package module.homepage.bean;

import base.BaseGsonBean;

public class RedDotBean implements BaseGsonBean {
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

    /**
     * Same code-and-message status shape as the other response beans.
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

    /**
     * Flags are primitive booleans, so any flag never assigned reads as false. Nothing here
     * combines them; each one is read on its own.
     */
    public static class DataBean implements BaseGsonBean {

        public boolean sleep;
        public boolean medicine;
        public boolean birthday;
        public boolean jieRi;
        public boolean activity;

        public boolean isActivity() {
            return activity;
        }

        public boolean isBirthday() {
            return birthday;
        }

        public boolean isJieRi() {
            return jieRi;
        }

        public boolean isMedicine() {
            return medicine;
        }

        public boolean isSleep() {
            return sleep;
        }
    }
}
