// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode): the scan frame over the camera picture, with its hint text.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.view.View;

/**
 * Draws nothing; BGAQRCode's version paints the scan frame.
 */
public class ScanBoxView extends View {

    private String tipText = "";

    public ScanBoxView(Context context) {
        super(context);
    }

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText == null ? "" : tipText;
        invalidate();
    }
}
