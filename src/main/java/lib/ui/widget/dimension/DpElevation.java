package lib.ui.widget.dimension;

import android.content.res.Resources;

/**
 * An elevation in dp, converted to pixels for the screen's density.
 */
public class DpElevation {

    private final float dp;

    public DpElevation(float dp) {
        this.dp = dp;
    }

    public float toPx() {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
