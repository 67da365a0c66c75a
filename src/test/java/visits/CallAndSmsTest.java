/*
 * Covers calling a member from a visit list and sending SMS to selected members, either from the
 * phone or through the server, on top of VisitsHarness. The call tests share callLiuYang, which
 * starts the call, builds TelephonyService by hand and moves the phone's call state and clock, so
 * a call of any length takes no real time; the tests then read the server's records. The local SMS
 * tests share allowSms, which registers the binder service the SMS manager needs, and sendLocally.
 * Results come back by sending the message's sent intent with chosen codes. The network test fills
 * the template and reads the server's outbox.
 */
package visits;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.SystemClock;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lalala.lalala.R;
import com.tortetix.library.telephony.TelephonyService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

import backend.Model;
import module.sms.SmsNetworkActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J12 (call a member from a visit list and log the call) and J13 (SMS to selected members, sent by
 * the phone or by the server). The phone's call state and SMS results come from Robolectric's
 * shadows; TelephonyService's clock is Robolectric's, so a call can last minutes.
 */
@Config(instrumentedPackages = "com.tortetix.library.telephony")
public class CallAndSmsTest extends VisitsHarness {

    /** 用药回访 → 刘洋 → 电话回访: the dialer takes the screen, the call lasts the given time. */
    private RecyclerView callLiuYang(Duration length) throws Exception {
        // The phone's clock shows the time of day, which the server keeps with the call.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        signIn();
        // With CALL_PHONE granted, the tap on the call button starts the call directly, which the
        // intent checks confirm as ACTION_CALL to the member's number.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // Visit list 2; its first row is the member whose detail is awaited.
        RecyclerView list = open(2, R.id.drugReturnVisitFragmentRv);
        list.getChildAt(0).performClick();
        waitForDetail("刘洋");
        main.findViewById(R.id.homepageReturnVisitDetailFragmentDctvTelephoneReturnVisit).performClick();
        idle();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13900000004", dial.getDataString());
        // main is paused as the dialer takes over, and the resume below plays the return to the
        // app.
        controller.pause();
        Intent watch;
        // Started services are read in order until the TelephonyService intent, skipping any
        // others; Robolectric does not create the service, so it is built here with that intent.
        do {
            watch = shadowOf(app).getNextStartedService();
        } while (!watch.getComponent().getClassName().equals(TelephonyService.class.getName()));
        Robolectric.buildService(TelephonyService.class, watch).create();
        TelephonyManager phone = app.getSystemService(TelephonyManager.class);
        // Off-hook, the clock moved on by length, then idle: TelephonyService sees a call of
        // exactly that duration.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        ShadowSystemClock.advanceBy(length);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        controller.resume();
        waitFor(() -> !names(list).contains("刘洋"));
        return list;
    }

    @Test
    public void aCallOfMinutesIsRecordedAndTheMemberLeavesTheList() throws Exception {
        RecyclerView list = callLiuYang(Duration.ofMinutes(3));
        // The first call record of member 4 has kind 3 and 180 seconds, the three minutes (3 × 60)
        // passed to callLiuYang.
        Model.Rec call = member(4).calls.get(0);
        assertEquals(3, call.kind);
        assertEquals(180, call.secs);
        assertEquals(5, server.state().clerks.get(0).points.get(5).kind);
        // Back once shows the visit rows without the called member; back again and reopening the
        // list shows the member still gone.
        main.onBackPressed();
        assertEquals(Arrays.asList("陈静", "黄强", "高鹏"), names(rows(R.id.drugReturnVisitFragmentRv)));
        main.onBackPressed();
        assertFalse(names(open(2, R.id.drugReturnVisitFragmentRv)).contains("刘洋"));
    }

    @Test
    public void aTooShortCallIsRefusedAndTheMemberStaysDue() throws Exception {
        // Half a second: no call is recorded, and the member is listed again when the list is
        // reopened.
        callLiuYang(Duration.ofMillis(500));
        assertTrue(member(4).calls.isEmpty());
        main.onBackPressed();
        rows(R.id.drugReturnVisitFragmentRv);
        main.onBackPressed();
        assertTrue(names(open(2, R.id.drugReturnVisitFragmentRv)).contains("刘洋"));
    }

    @Test
    public void localSmsIsSentByThePhoneThenRecorded() throws Exception {
        signIn();
        allowSms();
        RecyclerView list = open(1, R.id.dailyCareFragmentRv);
        // A long press starts selection with row 0, a click adds row 1, and the bottom navigation
        // is hidden while rows are selected.
        list.getChildAt(0).performLongClick();
        idle();
        list.getChildAt(1).performClick();
        idle();
        assertFalse(main.findViewById(R.id.mainActivityBnv).isShown());
        main.findViewById(R.id.dailyCareFragmentCfab).performClick();
        idle();
        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(() -> main.findViewById(R.id.smsLocalFragmentMb) != null);
        main.findViewById(R.id.smsLocalFragmentMb).performClick();
        // Sending with no text shows the prompt toast, and nothing reaches SmsManager.
        idle();
        ShadowSmsManager phone = shadowOf(SmsManager.getDefault());
        assertEquals(main.getString(R.string.smsContentInput), lastToast());
        assertNull(phone.getLastSentTextMessageParams());

        ((EditText) main.findViewById(R.id.smsLocalFragmentEt)).setText("祝您生日快乐");
        main.findViewById(R.id.smsLocalFragmentMb).performClick();
        idle();
        ShadowSmsManager.TextSmsParams sent = phone.getLastSentTextMessageParams();
        assertEquals("祝您生日快乐", sent.getText());
        // With the radio off the phone reports a failure, which the screen shows.
        sent.getSentIntent().send(app, SmsManager.RESULT_ERROR_RADIO_OFF, null);
        waitFor(() -> main.getString(R.string.smsSendFail).equals(lastToast()));
        // A second result on the same intent, RESULT_OK, leads the server to record SMS of kind 2
        // for both members.
        sent.getSentIntent().send(app, Activity.RESULT_OK, null);
        waitFor(() -> !member(1).sms.isEmpty() && !member(2).sms.isEmpty());
        assertEquals(2, member(1).sms.get(0).kind);
        waitFor(() -> dialog() != null && find(dialog().getWindow().getDecorView(), "短信发送成功") != null);
        dialog().findViewById(R.id.confirmDialogMbPositive).performClick();
        // After the success dialog is confirmed, only one name is left in the care list.
        assertEquals(Arrays.asList("李娜"), names(rows(R.id.dailyCareFragmentRv)));
    }

    @Test
    public void networkSmsFillsTheTemplateThenIsSentByTheServer() throws Exception {
        signIn();
        // Visit list 3, with rows 0 and 1 selected; the positive button then starts
        // SmsNetworkActivity from main, which follow builds.
        RecyclerView list = open(3, R.id.wakeUpInDeepSleepFragmentRv);
        list.getChildAt(0).performLongClick();
        idle();
        list.getChildAt(1).performClick();
        idle();
        main.findViewById(R.id.wakeUpInDeepSleepFragmentCfab).performClick();
        idle();
        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        SmsNetworkActivity screen = follow(main);
        // Sending before the template is filled shows the incomplete-template toast.
        screen.findViewById(R.id.smsNetworkActivityMb).performClick();
        idle();
        assertEquals(screen.getString(R.string.theTemplateIsNotFilledInCompletely), lastToast());

        editText(screen.findViewById(R.id.smsNetworkActivityFtv)).setText("本周六会员日");
        screen.findViewById(R.id.smsNetworkActivityMb).performClick();
        // Two selected members make two outbox entries, each the member's number followed by the
        // filled template, and the store's SMS count must read 98 afterwards.
        waitFor(() -> server.state().outbox.size() == 2);
        assertTrue(server.state().outbox.contains("13900000004: 尊敬的会员：您好！我店本周六会员日期待您的光临！回T退订"));
        assertEquals(98, server.state().store.sms);
        assertEquals(5, member(6).sms.get(0).kind);
        waitFor(() -> dialog() != null && find(dialog().getWindow().getDecorView(), "短信发送成功") != null);
        dialog().findViewById(R.id.confirmDialogMbPositive).performClick();
        idle();
        // Confirming success finishes the screen, and the sent members leave the list, so four
        // names remain.
        assertTrue(screen.isFinishing());
        assertEquals(Arrays.asList("黄强", "周丽", "吴刚", "高鹏"), names(list));

        // A later send that fails keeps its screen when its dialog is closed.
        list.getChildAt(0).performLongClick();
        idle();
        main.findViewById(R.id.wakeUpInDeepSleepFragmentCfab).performClick();
        idle();
        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        SmsNetworkActivity again = follow(main);
        editText(again.findViewById(R.id.smsNetworkActivityFtv)).setText("本周六会员日");
        // Only the next network SMS request fails, so the dialog shows the server-error text and
        // confirming it leaves the screen open.
        server.failNext("/api/sms/network/");
        again.findViewById(R.id.smsNetworkActivityMb).performClick();
        waitFor(() -> dialog() != null && find(dialog().getWindow().getDecorView(), again.getString(R.string.serverException)) != null);
        dialog().findViewById(R.id.confirmDialogMbPositive).performClick();
        idle();
        assertFalse(again.isFinishing());
    }

    /** J13 by the phone to two members of whom one has no number: the send fails and the screen says so. */
    @Test
    public void localSmsToMembersOneWithoutANumberFails() throws Exception {
        // Member 1's number is emptied in the server state before sign-in; sending to rows 0 and 1
        // then ends with the failure toast.
        member(1).mobile = "";
        signIn();
        sendLocally(0, 1);
        assertEquals(main.getString(R.string.smsSendFail), lastToast());
    }

    /** The same with that member alone, whose single number is sent to directly. */
    @Test
    public void localSmsToTheMemberWithoutANumberFails() throws Exception {
        // The same empty number with row 0 alone.
        member(1).mobile = "";
        signIn();
        sendLocally(0);
        assertEquals(main.getString(R.string.smsSendFail), lastToast());
    }

    /** 日常关怀 → the given rows selected (the first by a long press) → 本机发送 of a greeting. */
    private void sendLocally(int... rows) throws Exception {
        // rows[0] must exist: it is the long-pressed row that starts selection, and the rest are
        // clicked in order.
        allowSms();
        RecyclerView list = open(1, R.id.dailyCareFragmentRv);
        list.getChildAt(rows[0]).performLongClick();
        idle();
        for (int i = 1; i < rows.length; i++) {
            list.getChildAt(rows[i]).performClick();
            idle();
        }
        // From here on, the same steps as the local test: the negative button, the greeting, send.
        main.findViewById(R.id.dailyCareFragmentCfab).performClick();
        idle();
        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(() -> main.findViewById(R.id.smsLocalFragmentMb) != null);
        ((EditText) main.findViewById(R.id.smsLocalFragmentEt)).setText("祝您生日快乐");
        main.findViewById(R.id.smsLocalFragmentMb).performClick();
        idle();
    }

    /** Grants SEND_SMS and gives the phone the SMS service that SmsManager asks for before it splits a message. */
    private void allowSms() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS);
        // ISms is an internal interface, so it is loaded by name; the proxy gives only asBinder,
        // which returns a new Binder.
        Class<? extends IInterface> sms = Class.forName("com.android.internal.telephony.ISms").asSubclass(IInterface.class);
        ShadowServiceManager.addBinderService("isms", sms, ReflectionHelpers.createDelegatingProxy(sms, new Object() {
            public IBinder asBinder() {
                return new Binder();
            }
        }));
    }
}
