/*
 * Models a response made of a MetaBean, with a numeric code and message, and a list of DataBean
 * rows. It mirrors the return-visit list shape, but its rows have nine fields, with no mobile or
 * type, and offer getters only. Rows keep the identity-based equals and hashCode inherited from
 * Object, so two rows with equal contents are still distinct in sets and list lookups.
 */
package module.homepage.bean;

import base.BaseGsonBean;

import java.util.List;

public class HomepageReturnVisitSearchListBean implements BaseGsonBean {

    public MetaBean meta;
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public MetaBean getMeta() {
        return meta;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMeta(MetaBean meta) {
        this.meta = meta;
    }

    /**
     * Status part of the response, the same code-and-message shape as in the other response beans.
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
     * One row with nine values. It has no setters, so its public fields are written directly.
     */
    public static class DataBean implements BaseGsonBean {

        public int id;
        public String name;
        public String grades;
        public int age;
        public String gender;
        public String birthday;
        public String days;
        public String shopTime;
        public String sTime;

        public int getAge() {
            return age;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getDays() {
            return days;
        }

        public String getGender() {
            return gender;
        }

        public String getGrades() {
            return grades;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getShopTime() {
            return shopTime;
        }

        public String getsTime() {
            return sTime;
        }
    }
}
