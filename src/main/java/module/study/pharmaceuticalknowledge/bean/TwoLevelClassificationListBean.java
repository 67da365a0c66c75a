package module.study.pharmaceuticalknowledge.bean;

import base.BaseGsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * Level-2 categories of one level-1 category (c2) and the level-3 categories of each (c3[i]
 * belongs to c2[i]).
 */
public class TwoLevelClassificationListBean implements BaseGsonBean, Serializable {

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

    public static class DataBean implements BaseGsonBean, Serializable {

        private List<C2Bean> c2;
        private List<List<C3Bean>> c3;

        public List<C2Bean> getC2() {
            return c2;
        }

        public List<List<C3Bean>> getC3() {
            return c3;
        }

        public static class C2Bean implements BaseGsonBean, Serializable {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class C3Bean implements BaseGsonBean, Serializable {

            private int id;
            private String name;
            private String url;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }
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
