package homepage.main.model;

/**
 * Pairs a numeric status code with its display label.
 */
public class CodeLabel {
    //状态码
    public int code;
    public String label;
    public CodeLabel(int code,String label){
        this.code = code;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public int getCode() {
        return code;
    }


}
