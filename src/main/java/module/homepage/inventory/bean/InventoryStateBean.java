package module.homepage.inventory.bean;

import base.BaseGsonBean;

/**
 * Stock-take status answer: data is the status string ("-2" to "2").
 */
public class InventoryStateBean implements BaseGsonBean {

    private String data;
    private MetaBean meta;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public MetaBean getMeta() {
        return meta;
    }

    public void setMeta(MetaBean meta) {
        this.meta = meta;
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
