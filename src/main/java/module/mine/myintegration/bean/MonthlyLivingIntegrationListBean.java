/*
 * Holds the shape of a points-list response: a data part with a total and a list of entries, and a
 * meta part with a status code and message. The adapter reads each entry's kind, point and update
 * time. Fields are public and the getters only return them.
 */
package module.mine.myintegration.bean;

import base.BaseGsonBean;

import java.util.List;

public class MonthlyLivingIntegrationListBean implements BaseGsonBean {

    public DataBean data;
    public MetaBean meta;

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

    public static class DataBean implements BaseGsonBean {

        /**
         * sum is read separately from the list; nothing here ties it to the list's size.
         */
        public int sum;
        public List<ListBean> list;

        public int getSum() {
            return sum;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements BaseGsonBean{
            /**
             * kind : 类型(1电话沉睡唤醒、2节日回访、3生日回访、4活动回访、5用药回访、6短信节日回访、7短信生日回访、8短信活动通知、9短信用药提醒、10登记会员基本信息和病史、11修改会员基本信息、12修改病史、13新增病史)
             */

            public int kind;
            /**
             * Shown by the adapter as plain text inside a format string.
             */
            public int point;
            /**
             * Displayed unparsed, exactly as received.
             */
            public String updateTime;

            public int getKind() {
                return kind;
            }

            public int getPoint() {
                return point;
            }

            public String getUpdateTime() {
                return updateTime;
            }
        }
    }

    public static class MetaBean implements BaseGsonBean {

        /**
         * Status code and message of the response, apart from the payload in data.
         */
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
