/*
 * Registers a phone state listener when the service is created and takes it off when the service
 * is destroyed. Each call state change is paired with the previous state to tell dialled, answered
 * and ended calls apart, and the result goes to the static listener, if one is set. lastState is
 * the only state the service keeps.
 */
package com.tortetix.library.telephony;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Watches the phone's call state while it runs and reports each call to the one listener set
 * through setListener. Times are wall-clock milliseconds (System.currentTimeMillis), so the end
 * minus the start of a call is its duration.
 */
public class TelephonyService extends Service {

    /**
     * Static so a screen can set it before the service starts; one listener at a time.
     */
    private static CallStateListener listener;

    /**
     * Taken from the application context in onCreate, so it is not tied to a screen.
     */
    private TelephonyManager telephonyManager;
    private PhoneStateListener phoneStateListener;
    /**
     * Starts as idle, so the first off-hook seen counts as a dialled call.
     */
    private int lastState = TelephonyManager.CALL_STATE_IDLE;

    public static void setListener(CallStateListener callStateListener) {
        listener = callStateListener;
    }

    public static void removeListener() {
        listener = null;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onCreate() {
        super.onCreate();
        telephonyManager = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String phoneNumber) {
                onStateChanged(state);
            }
        };
        // The current state is reported at once, so a call already under way when the service
        // starts counts as started now.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Not sticky: if the system kills the service, it is not started again without a new start
        // request.
        return START_NOT_STICKY;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onDestroy() {
        // Registering with no events stops the callbacks, so nothing reaches the listener after
        // destruction.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Idle to off-hook is a dialled call starting, ringing to off-hook an answered one. Off-hook
     * to idle ends the call; a ringing call that goes idle was never taken and only reports idle.
     */
    public final void onStateChanged(int state) {
        // The state is stored before the listener check, so transitions stay right even while no
        // listener is set.
        int previous = lastState;
        lastState = state;
        // Read once into a local, so a removeListener from another call cannot clear it between
        // the check and the calls.
        CallStateListener callStateListener = listener;
        if (callStateListener == null) {
            return;
        }
        long now = System.currentTimeMillis();
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                callStateListener.onRinging();
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                // For example, ringing followed by off-hook at time t calls onCallAnswered(t),
                // while idle followed by off-hook calls onCallStarted(t); off-hook repeated
                // reports nothing.
                if (previous == TelephonyManager.CALL_STATE_RINGING) {
                    callStateListener.onCallAnswered(now);
                } else if (previous == TelephonyManager.CALL_STATE_IDLE) {
                    callStateListener.onCallStarted(now);
                }
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                if (previous == TelephonyManager.CALL_STATE_OFFHOOK) {
                    // The second argument is elapsed time since boot, a different clock from now,
                    // so only the first one can be compared with the start times.
                    callStateListener.onCallEnded(now, SystemClock.elapsedRealtime());
                }
                // onIdle follows onCallEnded, and is the only report for a ringing call that ends
                // without being answered.
                callStateListener.onIdle();
                break;
            default:
                break;
        }
    }

    /**
     * Call events, delivered on the main thread.
     */
    public interface CallStateListener {
        void onIdle();

        void onRinging();

        /**
         * A dialled call went off-hook at callStartTime.
         */
        void onCallStarted(long callStartTime);

        /**
         * A ringing call was answered at callStartTime.
         */
        void onCallAnswered(long callStartTime);

        /**
         * An off-hook call ended at endTime (wall clock); systemTimeEndTime is the same moment as
         * SystemClock.elapsedRealtime.
         */
        void onCallEnded(long endTime, long systemTimeEndTime);
    }
}
