/*
 * Drives the forgot-password flow from end to end: login screen, reset screen, SMS verification,
 * new password and success dialog. It then checks that the new password opens MainActivity and
 * that the old one is refused with the error toast.
 */
package account;

import android.app.Dialog;
import android.widget.TextView;

import com.lalala.lalala.MainActivity;
import com.lalala.lalala.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import module.getbackpassword.GetBackPasswordActivity;
import module.login.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class GetBackPasswordTest extends AccountSteps {

    @Test
    public void resetPasswordSignsInAndTheOldOneNoLongerDoes() throws Exception {
        LoginActivity login = toLogin();
        click(login, R.id.loginActivityMbForgetPassword);
        GetBackPasswordActivity reset = follow(login);
        // The SMS dialog shows as soon as the reset screen opens. It is kept so the next dialog
        // can be told apart from it.
        Dialog sms = ShadowDialog.getLatestDialog();
        verifyPhone(sms, "13800000002");
        type(reset, R.id.getBackPasswordActivityEtPasswordSet, "new456");
        click(reset, R.id.getBackPasswordActivityMbGetBack);
        // Waits until a dialog other than the SMS one is the latest, which is the answer to the
        // reset request.
        waitFor(() -> ShadowDialog.getLatestDialog() != sms);
        Dialog setting = ShadowDialog.getLatestDialog();
        // The title is set only once the server has answered, so the test waits for the success
        // text before confirming.
        waitFor(() -> ((TextView) setting.findViewById(R.id.confirmDialogTvTitle)).getText().toString().equals("找回密码成功"));
        click(setting, R.id.confirmDialogMbPositive);

        LoginActivity again = follow(reset);
        signIn(again, "13800000002", "new456");
        waitStarted(again);
        assertEquals(MainActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());

        // A fresh login screen is used for the old password, because the first one has already
        // started MainActivity.
        LoginActivity old = launch(LoginActivity.class);
        signIn(old, "13800000002", "abc123");
        waitFor(() -> lastToast() != null && lastToast().equals("手机号或密码错误"));
    }
}
