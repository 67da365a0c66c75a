package module.mine.mycollection.bean;

import base.BaseGsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * The clerk's collected drugs; id is the drug id. Serializable so a row can travel in a Bundle.
 */
public class CollectionListBean implements BaseGsonBean, Serializable {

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
        private String defaultUrl;
        private String specifications;
        private String company;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDefaultUrl() {
            return defaultUrl;
        }

        public String getSpecifications() {
            return specifications;
        }

        public String getCompany() {
            return company;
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
