/*
 * Gson model of a response with two parts: a data object and a meta object. The data object holds
 * a name, a default image url, specifications, company, approval number, instructions, tips and a
 * list of further image urls. The meta object holds an int status code and a message. DataBean has
 * getters only, so its fields are set by Gson's reflection rather than through setters.
 */
package module.study.pharmaceuticalknowledge.bean;

import base.BaseGsonBean;

import java.util.List;

public class DetailBean implements BaseGsonBean {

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

    /**
     * Read-only to callers; any field absent from the JSON stays null.
     */
    public static class DataBean implements BaseGsonBean {

        private String name;
        private String defaultUrl;
        private String specifications;
        private String company;
        private String approvalNumber;
        private String instructions;
        private String tips;
        /**
         * A list of image addresses kept separately from the single defaultUrl.
         */
        private List<String> url;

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


        public String getApprovalNumber() {
            return approvalNumber;
        }


        public String getInstructions() {
            return instructions;
        }


        public String getTips() {
            return tips;
        }


        public List<String> getUrl() {
            return url;
        }

    }

    /**
     * Status part of the response; unlike DataBean, its fields can also be set in code.
     */
    public static class MetaBean implements BaseGsonBean {

        private int code;
        private String message;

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
}
