package module.study.pharmaceuticalknowledge.bean;

import base.BaseGsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * Level-1 drug categories. Serializable so it can travel in a fragment's arguments.
 */
public class OneLevelClassificationListBean implements BaseGsonBean, Serializable {

    private List<DataBean> data;
    private MetaBean meta;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public MetaBean getMeta() {
        return meta;
    }

    public void setMeta(MetaBean meta) {
        this.meta = meta;
    }

    public static class DataBean implements BaseGsonBean, Serializable {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class MetaBean implements BaseGsonBean, Serializable {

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
