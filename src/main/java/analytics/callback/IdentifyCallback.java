package analytics.callback;

import com.tortetix.janalytics.value.JanalyticsEnum;

/**
 * 身份认证回调。
 */
public interface IdentifyCallback {

    /**
     * From JAnalyticsHelper.identifyAccount, type is always IDENTIFY, and code and desc come unchanged
     * from the SDK.
     */
    void onResult(JanalyticsEnum type, int code, String desc);
}
