/*
 * Turns SMS SDK result messages into callback calls on the main thread. A message's arg1 is the
 * event and arg2 the result; a complete result becomes onVerificationPassed or onCodeSent, and any
 * other result becomes onVerificationFailed, followed by an error shown from the status in the
 * Throwable's JSON message. With no callback set, messages are dropped.
 */
package app.sms.event;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.errors.ErrorMessages;

import org.json.JSONObject;

/**
 * Receives SMS SDK results as messages (arg1 event, arg2 result, obj data) on the main thread and
 * reports them to the callback: event 2 done is a code sent, event 3 done or a true payload (smart
 * verification) a passed check; any failure is a failed check, with the SDK's status shown.
 */
public class SmsEventRegistry extends Handler {

    /**
     * Event and result numbers as the SDK sends them in arg1 and arg2.
     */
    private static final int EVENT_GET_VERIFICATION_CODE = 2;
    private static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    private static final int RESULT_COMPLETE = -1;

    private final Context context;
    private SmsEventCallback callback;

    public SmsEventRegistry(Context context) {
        // Bound to the main looper, so the callbacks can touch views whatever thread sent the
        // message.
        super(Looper.getMainLooper());
        this.context = context;
    }

    public void setCallback(SmsEventCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        // Messages arriving before setCallback are lost, not queued.
        if (callback == null) {
            return;
        }
        int event = msg.arg1;
        int result = msg.arg2;
        Object data = msg.obj;
        if (result == RESULT_COMPLETE) {
            // A true Boolean payload passes the check whatever the event, and it is tested before
            // the event numbers. A complete message with another event and no true payload calls
            // nothing.
            if (data instanceof Boolean && (Boolean) data) {
                callback.onVerificationPassed();
            } else if (event == EVENT_SUBMIT_VERIFICATION_CODE) {
                callback.onVerificationPassed();
            } else if (event == EVENT_GET_VERIFICATION_CODE) {
                callback.onCodeSent();
            }
        } else {
            // The failure is reported before the status text is shown, and it is reported even
            // when the payload holds no status.
            callback.onVerificationFailed();
            // A failure payload is a Throwable whose message is JSON holding "status".
            if (data instanceof Throwable) {
                String body = ((Throwable) data).getMessage();
                if (!TextUtils.isEmpty(body)) {
                    try {
                        // optInt gives 0 when "status" is absent, so ErrorMessages gets 0 in that
                        // case.
                        ErrorMessages.showError(context, new JSONObject(body).optInt("status"));
                    } catch (Exception ignored) {
                        // Not JSON: there is no status to show.
                    }
                }
            }
        }
    }

    public interface SmsEventCallback {
        void onCodeSent();

        void onVerificationPassed();

        void onVerificationFailed();
    }
}
