/*
 * Holds the member list response: a meta status block and a list of DataBean summaries, which
 * MemberListAdapter reads to fill each row.
 */
package module.member.bean;

import base.BaseGsonBean;

import java.util.List;

/**
 * @singe: 会员列表返回实体类
 */
public class MemberListBean implements BaseGsonBean {

    public MetaBean meta;
    /**
     * Not initialized here, so it stays null unless set; MemberListAdapter.getItemCount treats a
     * null list as empty.
     */
    public List<DataBean> data;

    public MetaBean getMeta() {
        return meta;
    }

    public void setMeta(MetaBean meta) {
        this.meta = meta;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class MetaBean implements BaseGsonBean {

        public int code;
        public String message;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * One row's data. id is what a row click passes on, and the other fields are shown as text.
     */
    public static class DataBean implements BaseGsonBean {

        public int id;
        public String name;
        public String gender;
        public int age;
        public String birthday;
        public String grades;
        public String shopTime;
        /**
         * Read through getsTime and shown as the last call time; shopTime is shown as the last
         * drug purchase time.
         */
        public String sTime;
        /**
         * Shown after birthday in the kindly reminder line, or alone when birthday is empty.
         */
        public String days;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getGender() {
            return gender;
        }

        public int getAge() {
            return age;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getGrades() {
            return grades;
        }

        public String getShopTime() {
            return shopTime;
        }

        public String getsTime() {
            return sTime;
        }

        public String getDays() {
            return days;
        }
    }
}
