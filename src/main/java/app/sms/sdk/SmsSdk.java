/*
 * Wraps the static SMSSDK calls behind one shared instance: callers register an EventHandler, ask
 * for a code for a phone number, then submit the code the user typed. Each call passes its
 * arguments straight to SMSSDK unchanged.
 */
package app.sms.sdk;

import cn.smssdk.EventHandler;
import cn.smssdk.OnSendMessageHandler;
import cn.smssdk.SMSSDK;

/**
 * Verification-code SMS: one place through which the screens reach SMSSDK.
 */
public class SmsSdk {

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final SmsSdk INSTANCE = new SmsSdk();

    public static SmsSdk getInstance() {
        return INSTANCE;
    }

    public void registerEventHandler(EventHandler handler) {
        // A handler stays registered until unregisterEventHandler is called with the same object.
        SMSSDK.registerEventHandler(handler);
    }

    public void unregisterEventHandler(EventHandler handler) {
        SMSSDK.unregisterEventHandler(handler);
    }

    /**
     * Asks for a code for the phone; the answer comes to the registered handlers.
     */
    public void getVerificationCode(String country, String phone, String templateId,
                                    OnSendMessageHandler listener) {
        SMSSDK.getVerificationCode(country, phone, templateId, listener);
    }

    public void submitVerificationCode(String country, String phone, String code) {
        // Returns nothing, so the outcome can only reach the caller through a registered handler.
        SMSSDK.submitVerificationCode(country, phone, code);
    }
}
