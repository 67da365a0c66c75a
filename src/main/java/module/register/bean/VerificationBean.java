package module.register.bean;

import base.BaseGsonBean;

/**
 * Invitation-code answer: data.id is the store the new clerk joins.
 */
public class VerificationBean implements BaseGsonBean {

    private DataBean data;
    private MetaBean meta;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public MetaBean getMeta() {
        return meta;
    }

    public void setMeta(MetaBean meta) {
        this.meta = meta;
    }

    public static class DataBean implements BaseGsonBean {

        private int id;

        public int getId() {
            return id;
        }
    }

    public static class MetaBean implements BaseGsonBean {

        private int code;
        private String message;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
