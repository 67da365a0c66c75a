package module.mine.myintegration.bean;

import base.BaseGsonBean;

/**
 * The clerk's available points.
 */
public class AvailableIntegrationBean implements BaseGsonBean {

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

        private int point;

        public int getPoint() {
            return point;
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
