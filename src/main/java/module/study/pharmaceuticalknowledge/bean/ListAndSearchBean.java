package module.study.pharmaceuticalknowledge.bean;

import base.BaseGsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * Drug rows of a category list or a search, with the clerk's collect flag. Serializable so a
 * row can travel in a Bundle.
 */
public class ListAndSearchBean implements BaseGsonBean, Serializable {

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
        private boolean fav;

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

        public boolean isFav() {
            return fav;
        }

        public void setFav(boolean fav) {
            this.fav = fav;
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
