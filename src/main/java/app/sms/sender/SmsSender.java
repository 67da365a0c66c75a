/*
 * Sends SMS text through the default SmsManager and passes each part's sent and delivered results
 * on to caller callbacks. The constructor registers two SmsStatusReceiver instances on the
 * context, one per action string, and binds this object as their listener. It also builds one
 * PendingIntent per action, which every sent part reuses. Results flow from the system broadcast
 * through a receiver to this object, then to sendCallback or deliveryCallback, so both must be set
 * before sending. unregisterReceivers removes both registrations through the same context.
 */
package app.sms.sender;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;

import base.ErrorReporter;

import app.sms.receiver.SmsStatusReceiver;

import java.lang.ref.WeakReference;
import java.util.List;

public class SmsSender implements SmsStatusReceiver.SendResultListener, SmsStatusReceiver.DeliveryResultListener {
    /**
     * Shared with SmsStatusReceiver.onReceive, which matches incoming actions against these
     * strings.
     */
    public static String sendAction = "SMS_SEND_ACTION", deliveredAction = "SMS_DELIVERED_ACTION";
    /**
     * Reused by every part of every message, so results carry no part or recipient: a three-part
     * message yields three send results.
     */
    public PendingIntent sentIntent, deliveredIntent;
    /**
     * Held weakly so this sender does not keep the context alive; each use calls get().
     */
    public WeakReference<Context> contextRef;
    public SendCallback sendCallback;
    public DeliveryCallback deliveryCallback;
    public SmsStatusReceiver sentReceiver, deliveredReceiver;

    public SmsSender(Context context) {
        this.contextRef = new WeakReference<>(context);
        // Receivers are registered and bound before the pending intents are built, so they are
        // ready before any send can happen.
        registerReceivers();
        bindReceivers();

        Intent sentIntent = new Intent(sendAction);
        Intent deliveredIntent = new Intent(deliveredAction);
        this.sentIntent = PendingIntent.getBroadcast(contextRef.get(),
                0, sentIntent, 0);
        this.deliveredIntent = PendingIntent.getBroadcast(contextRef.get(),
                0, deliveredIntent, 0);
    }

    public final void registerReceivers() {
        sentReceiver = new SmsStatusReceiver();
        IntentFilter sendFilter = new IntentFilter(sendAction);
        contextRef.get().registerReceiver(sentReceiver, sendFilter);

        deliveredReceiver = new SmsStatusReceiver();
        IntentFilter deliveredFilter = new IntentFilter(deliveredAction);
        contextRef.get().registerReceiver(deliveredReceiver, deliveredFilter);
    }

    public final void bindReceivers() {
        sentReceiver.setSendResultListener(this);
        deliveredReceiver.setDeliveryResultListener(this);
    }

    /**
     * Uses the same context the receivers were registered on; afterwards no results reach the
     * callbacks.
     */
    public void unregisterReceivers() {
        contextRef.get().unregisterReceiver(sentReceiver);
        contextRef.get().unregisterReceiver(deliveredReceiver);
    }

    /**
     * Each relay calls its callback without a null check.
     */
    @Override
    public void onSendSuccess() {
        sendCallback.onSendSuccess();
    }

    @Override
    public void onDeliverySuccess() {
        deliveryCallback.onDeliverySuccess();
    }

    @Override
    public void onSendFailure() {
        sendCallback.onSendFailure();
    }

    @Override
    public void onDeliveryFailure() {
        deliveryCallback.onDeliveryFailure();
    }

    public void sendSms(String destinationAddress, String text) {
        SmsManager smsManager = SmsManager.getDefault();
        try {
            // divideMessage splits text into parts that each fit one SMS; every part is sent
            // separately, so callbacks fire once per part.
            List<String> textParts = smsManager.divideMessage(text);
            for (String part : textParts) {
                smsManager.sendTextMessage(destinationAddress, null,
                        part, sentIntent, deliveredIntent);
            }

        } catch (Exception e) {
            ErrorReporter.report(e);
            // A send that throws, as to an invalid address, is reported as failed.
            sendCallback.onSendFailure();
        }
    }

    public void sendSmsToAll(List<String> phoneNumbersList, String text) {
        SmsManager smsManager = SmsManager.getDefault();
        try {
            // Text is divided once and reused for each number: two numbers and a two-part message
            // give four sends and up to four results of each kind, in list order.
            List<String> textParts = smsManager.divideMessage(text);
            String destinationAddress;
            for (String phoneNumber : phoneNumbersList) {
                destinationAddress = phoneNumber;
                for (String part : textParts) {
                    smsManager.sendTextMessage(destinationAddress, null,
                            part, sentIntent, deliveredIntent);
                }
            }

        } catch (Exception e) {
            ErrorReporter.report(e);
            // A send that throws, as to an invalid address, is reported as failed. It also stops
            // the numbers after it.
            sendCallback.onSendFailure();
        }
    }

    public void setSendCallback(SendCallback sendCallback) {
        this.sendCallback = sendCallback;
    }

    public void setDeliveryCallback(DeliveryCallback deliveryCallback) {
        this.deliveryCallback = deliveryCallback;
    }

    public interface SendCallback {
        void onSendSuccess();

        void onSendFailure();
    }

    public interface DeliveryCallback {
        void onDeliverySuccess();

        void onDeliveryFailure();
    }
}
