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
        Dialog sms = ShadowDialog.getLatestDialog();
        type(sms, R.id.mobSmsBuilderTietCellphoneNumberTwo, "13800000002");
        click(sms, R.id.mobSmsBuilderMbGetAuthenticationCode);
        type(sms, R.id.mobSmsBuilderTietAuthenticationCode, smsCode("13800000002"));
        click(sms, R.id.mobSmsBuilderMbSubmit);
        type(reset, R.id.getBackPasswordActivityEtPasswordSet, "new456");
        click(reset, R.id.getBackPasswordActivityMbGetBack);
        waitFor(() -> ShadowDialog.getLatestDialog() != sms);
        Dialog setting = ShadowDialog.getLatestDialog();
        waitFor(() -> ((TextView) setting.findViewById(R.id.confirmDialogTvTitle)).getText().toString().equals("找回密码成功"));
        click(setting, R.id.confirmDialogMbPositive);

        LoginActivity again = follow(reset);
        type(again, R.id.loginActivityEtCellphoneNumberInput, "13800000002");
        type(again, R.id.loginActivityEtPasswordInput, "new456");
        click(again, R.id.loginActivityMbLogin);
        waitStarted(again);
        assertEquals(MainActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());

        LoginActivity old = launch(LoginActivity.class);
        type(old, R.id.loginActivityEtCellphoneNumberInput, "13800000002");
        type(old, R.id.loginActivityEtPasswordInput, "abc123");
        click(old, R.id.loginActivityMbLogin);
        waitFor(() -> lastToast() != null && lastToast().equals("手机号或密码错误"));
    }
}
