// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode): the scanner view; there is no camera, so it only keeps the camera state.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class QRCodeView extends RelativeLayout {

    public interface Delegate {

        /** result is null when nothing could be read. */
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    protected Delegate mDelegate;
    protected final ScanBoxView mScanBoxView;
    protected boolean cameraOn;
    protected boolean spotting;
    protected boolean flashlightOn;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScanBoxView = new ScanBoxView(context);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    /**
     * Only sets a flag; BGAQRCode's view opens the device camera here.
     */
    public void startCamera() {
        cameraOn = true;
    }

    public void startSpotAndShowRect() {
        spotting = true;
        mScanBoxView.setVisibility(VISIBLE);
    }

    public void stopCamera() {
        spotting = false;
        flashlightOn = false;
        cameraOn = false;
    }

    public void openFlashlight() {
        flashlightOn = true;
    }

    public void closeFlashlight() {
        flashlightOn = false;
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /** Reads a code from the picture file and gives the text (or null) to the delegate. */
    public void decodeQRCode(String picturePath) {
        // Decodes on the calling thread and calls the delegate at once; BGAQRCode decodes in a
        // background task.
        String result = processBitmapPath(picturePath);
        if (mDelegate != null) {
            mDelegate.onScanQRCodeSuccess(result);
        }
    }

    protected abstract String processBitmapPath(String picturePath);
}
