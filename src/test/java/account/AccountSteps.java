/*
 * Shared steps for the account tests. toLogin drives the app from the splash screen to a login
 * screen that can be used. type and click act on views of an activity or a dialog, and click then
 * lets the main looper run. verifyPhone chains these with smsCode to get through the SMS dialog.
 * smsCode reads the code back from log lines tagged SMSSDK, so it must run after the click that
 * sends the code. waitStarted drops started intents that name no component, so a test's next
 * getNextStartedActivity sees one of the app's own screens.
 */
package account;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.lalala.lalala.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import module.login.LoginActivity;
import module.splash.SplashActivity;
import support.AppHarness;

import static org.robolectric.Shadows.shadowOf;

/** Steps the account screens share: reach the login screen from the app's start, type, click. */
abstract class AccountSteps extends AppHarness {

    /** Starts the app as Android does, with its permissions granted, and agrees to the user agreement. */
    LoginActivity toLogin() throws Exception {
        // Granted before launch so the splash screen's permission checks pass without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = follow(launch(SplashActivity.class));
        idle();
        // button1 is a dialog's positive button. The latest dialog here is the user agreement,
        // which exists only after the idle above has let the login screen come up.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        idle();
        return login;
    }

    /**
     * Typing does not idle. Listeners on the view run inside setText, and anything they post waits
     * for the next click or idle.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void type(Dialog d, int id, String text) {
        ((TextView) d.findViewById(id)).setText(text);
    }

    /**
     * Idles after the click so that work the click posts, such as showing a dialog or starting a
     * screen, has run before the next step.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        idle();
    }

    /** Has the SMS dialog send a code to the phone, types the code sent and submits it. */
    static void verifyPhone(Dialog sms, String phone) {
        type(sms, R.id.mobSmsBuilderTietCellphoneNumberTwo, phone);
        click(sms, R.id.mobSmsBuilderMbGetAuthenticationCode);
        type(sms, R.id.mobSmsBuilderTietAuthenticationCode, smsCode(phone));
        click(sms, R.id.mobSmsBuilderMbSubmit);
    }

    /** The code the SMS service last sent to the phone (the stand-in logs it). */
    static String smsCode(String phone) {
        // Walks the log from newest to oldest, so when several codes were sent to the same phone
        // the last one wins. The code is the text after the message's last space: a message ending
        // in " 1234" yields 1234.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SMSSDK");
        for (int i = logs.size() - 1; i >= 0; i--) {
            if (logs.get(i).msg.contains(phone)) {
                String msg = logs.get(i).msg;
                return msg.substring(msg.lastIndexOf(' ') + 1);
            }
        }
        // Fails the test when no SMSSDK message mentions the phone.
        throw new AssertionError("no code sent to " + phone);
    }

    /** Waits until the activity asks for another of the app's screens (system requests are passed over). */
    static void waitStarted(Activity a) throws Exception {
        waitFor(() -> {
            Intent next = shadowOf(a).peekNextStartedActivity();
            // An intent with no component is an implicit request to the system. It is taken off
            // the queue and the wait goes on, so only an explicit start of an app screen ends the
            // wait.
            if (next != null && next.getComponent() == null) {
                shadowOf(a).getNextStartedActivity();
                return false;
            }
            return next != null;
        });
    }
}
