package module.homepage.consumptionranking.bean;

import base.BaseGsonBean;

import java.util.List;

/**
 * Members ranked by consumption: purchase count and total spent.
 */
public class ConsumptionRankingListBean implements BaseGsonBean {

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

    public static class DataBean implements BaseGsonBean {

        private int id;
        private String name;
        private int count;
        private String sumPrice;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }

        public String getSumPrice() {
            return sumPrice;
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
