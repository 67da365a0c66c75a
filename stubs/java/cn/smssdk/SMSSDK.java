// Stand-in for SMSSDK (cn.smssdk): makes a verification code per phone, logs it instead of texting it, and checks submitted codes.
package cn.smssdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SMSSDK {

    public static final int EVENT_GET_SUPPORTED_COUNTRIES = 1;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    /** Where a run reads the code: log tag and "verification code for +<country> <phone>: <code>". */
    public static final String LOG_TAG = "SMSSDK";

    private static final List<EventHandler> HANDLERS = new ArrayList<>();
    private static final Map<String, String> CODES = new HashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    public static void registerEventHandler(EventHandler handler) {
        synchronized (HANDLERS) {
            if (!HANDLERS.contains(handler)) {
                HANDLERS.add(handler);
            }
        }
    }

    public static void unregisterEventHandler(EventHandler handler) {
        synchronized (HANDLERS) {
            HANDLERS.remove(handler);
        }
    }

    /**
     * Makes a new four-digit code for the phone and "sends" it: it is written to the log. The
     * handlers then get EVENT_GET_VERIFICATION_CODE with data false (a code was sent).
     */
    public static void getVerificationCode(String country, String phone, String tempCode,
                                           OnSendMessageHandler listener) {
        // tempCode is ignored here; the real SDK uses it to pick the SMS template.
        if (TextUtils.isEmpty(country) || TextUtils.isEmpty(phone)) {
            fail(EVENT_GET_VERIFICATION_CODE, 456, "手机号或区号为空");
            return;
        }
        if (listener != null && listener.onSendMessage(country, phone)) {
            return;
        }
        String code = String.format("%04d", RANDOM.nextInt(10000));
        synchronized (CODES) {
            CODES.put(country + " " + phone, code);
        }
        Log.i(LOG_TAG, "verification code for +" + country + " " + phone + ": " + code);
        dispatch(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, false);
    }

    /**
     * Checks the code against the last one made for the phone. A match is used up and gives
     * EVENT_SUBMIT_VERIFICATION_CODE with the country and phone; a wrong or missing code gives
     * RESULT_ERROR with a Throwable whose message is {"status":468,...}.
     */
    public static void submitVerificationCode(String country, String phone, String code) {
        if (TextUtils.isEmpty(code)) {
            fail(EVENT_SUBMIT_VERIFICATION_CODE, 466, "提交验证码为空");
            return;
        }
        String key = country + " " + phone;
        boolean matches;
        synchronized (CODES) {
            matches = code.equals(CODES.get(key));
            if (matches) {
                CODES.remove(key);
            }
        }
        if (!matches) {
            fail(EVENT_SUBMIT_VERIFICATION_CODE, 468, "提交验证码错误");
            return;
        }
        HashMap<String, Object> data = new HashMap<>();
        data.put("country", country);
        data.put("phone", phone);
        dispatch(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, data);
    }

    private static void fail(int event, int status, String detail) {
        String json = "{\"status\":" + status + ",\"detail\":\"" + detail + "\"}";
        dispatch(event, RESULT_ERROR, new Throwable(json));
    }

    /** Results reach the handlers registered then, on the main thread, after the caller has returned. */
    private static void dispatch(int event, int result, Object data) {
        // Results are posted to the main thread here; the real SDK calls afterEvent on a
        // background thread, so code that updates views straight from it works with this stub
        // only.
        new Handler(Looper.getMainLooper()).post(() -> {
            List<EventHandler> handlers;
            synchronized (HANDLERS) {
                handlers = new ArrayList<>(HANDLERS);
            }
            for (EventHandler handler : handlers) {
                handler.afterEvent(event, result, data);
            }
        });
    }
}
