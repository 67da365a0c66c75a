package homepage.main.model;

/**
 * Pairs a menu icon (a drawable resource id) with its display label.
 */
public class CodeLabel {
    //图标
    public int iconId;
    public String label;
    public CodeLabel(int iconId,String label){
        this.iconId = iconId;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public int getIconId() {
        return iconId;
    }


}
