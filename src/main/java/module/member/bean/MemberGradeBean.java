package module.member.bean;

import base.BaseGsonBean;

import java.util.List;

/**
 * Member grade names, offered in the member filter.
 */
public class MemberGradeBean implements BaseGsonBean {

    private List<String> data;
    private MetaBean meta;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public MetaBean getMeta() {
        return meta;
    }

    public void setMeta(MetaBean meta) {
        this.meta = meta;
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
