package module.login.bean;

import base.BaseGsonBean;

/**
 * Login answer: the signed-in clerk, copied into UserDataBaseTable.
 */
public class UserBean implements BaseGsonBean {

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

    public static class DataBean implements BaseGsonBean {

        private int userId;
        private String number;
        private String mobile;
        private String token;
        private String gender;
        private String name;
        private String birthDay;
        private String pharmacy;

        public int getUserId() {
            return userId;
        }

        public String getNumber() {
            return number;
        }

        public String getMobile() {
            return mobile;
        }

        public String getToken() {
            return token;
        }

        public String getGender() {
            return gender;
        }

        public String getName() {
            return name;
        }

        public String getBirthDay() {
            return birthDay;
        }

        public String getPharmacy() {
            return pharmacy;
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
