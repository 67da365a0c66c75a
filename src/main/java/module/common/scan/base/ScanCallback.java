package module.common.scan.base;

/**
 * Result of the bar code and QR code scanner screens.
 */
public interface ScanCallback {

    /**
     * The decoded text of the code.
     */
    void onResult(String result);

    /**
     * The camera could not be opened.
     */
    void onOpenCameraError();
}
