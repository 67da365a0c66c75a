/*
 * Turns SMS send and delivery result broadcasts into listener calls. onReceive matches the intent
 * action against SmsSender's two action strings and reads the result code attached to the
 * broadcast. It then calls sendResultListener or deliveryResultListener. SmsSender registers one
 * instance per action and sets only the matching listener on each. The listener for a received
 * action must therefore be set, as it is called without a null check.
 */
package app.sms.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;

import app.sms.sender.SmsSender;

public class SmsStatusReceiver extends BroadcastReceiver {
    /**
     * Both are null until their setters are called.
     */
    public SendResultListener sendResultListener;
    public DeliveryResultListener deliveryResultListener;

    public void setSendResultListener(SendResultListener sendResultListener) {
        this.sendResultListener = sendResultListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents with no action are ignored.
        if (intent.getAction() != null) {
            if (intent.getAction().equals(SmsSender.sendAction)) {
                // Any code other than OK is reported as a failure: generic, radio off, no service
                // or null PDU.
                switch (getResultCode()) {
                    case Activity.RESULT_OK:
                        sendResultListener.onSendSuccess();
                        break;
                    default:
                        sendResultListener.onSendFailure();
                        break;
                }
            } else if (intent.getAction().equals(SmsSender.deliveredAction)) {
                // Delivery reports reach the listener only for OK and generic failure.
                switch (getResultCode()) {
                    case Activity.RESULT_OK:
                        deliveryResultListener.onDeliverySuccess();
                        break;
                    case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                        deliveryResultListener.onDeliveryFailure();
                        break;
                }
            }
        }
    }

    public void setDeliveryResultListener(DeliveryResultListener deliveryResultListener) {
        this.deliveryResultListener = deliveryResultListener;
    }

    public interface DeliveryResultListener {
        void onDeliveryFailure();

        void onDeliverySuccess();
    }

    public interface SendResultListener {
        void onSendFailure();

        void onSendSuccess();
    }
}
