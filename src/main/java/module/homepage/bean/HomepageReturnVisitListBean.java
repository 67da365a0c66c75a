/*
 * Models a response that pairs a MetaBean, holding a numeric code and a message, with a list of
 * DataBean rows. Every field is public and also reachable through plain getters and setters, so
 * the object can be filled field by field or as a whole. No checks are made, so absent values stay
 * null or zero. DataBean rows carry eleven values each. Unlike the search-list rows, they define
 * value equality, so two rows with the same contents compare equal and hash alike.
 */
package module.homepage.bean;

import base.BaseGsonBean;

import java.util.List;
import java.util.Objects;

public class HomepageReturnVisitListBean implements BaseGsonBean {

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
     * One row. Its fields have no setters, so they are written directly.
     */
    public static class DataBean implements BaseGsonBean {

        public int id;
        public String name;
        public String grades;
        public int age;
        public String mobile;
        public String gender;
        public String birthday;
        public String days;
        public String shopTime;
        public String sTime;
        public int type;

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

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getShopTime() {
            return shopTime;
        }

        public int getType() {
            return type;
        }

        public String getsTime() {
            return sTime;
        }

        /**
         * Equal only when all eleven fields match: the three ints by ==, and the eight strings
         * through Objects.equals, which treats two nulls as equal. Because instanceof is used, an
         * instance of a DataBean subclass can also compare equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof DataBean)) return false;
            DataBean bean = (DataBean) obj;
            return getId() == bean.getId() &&
                    getAge() == bean.getAge() &&
                    getType() == bean.getType() &&
                    Objects.equals(getName(), bean.getName()) &&
                    Objects.equals(getGrades(), bean.getGrades()) &&
                    Objects.equals(getMobile(), bean.getMobile()) &&
                    Objects.equals(getGender(), bean.getGender()) &&
                    Objects.equals(getBirthday(), bean.getBirthday()) &&
                    Objects.equals(getDays(), bean.getDays()) &&
                    Objects.equals(getShopTime(), bean.getShopTime()) &&
                    Objects.equals(getsTime(), bean.getsTime());
        }

        /**
         * Hashes the same eleven fields that equals compares, so equal rows share a hash code and
         * can serve as keys in hash-based collections. Changing a field after a row is inserted
         * changes its hash.
         */
        @Override
        public int hashCode() {
            return Objects.hash(getId(), getName(), getGrades(), getAge(), getMobile(), getGender(),
                    getBirthday(), getDays(), getShopTime(), getsTime(), getType());
        }
    }
}
