/*
 * Checks sign-in by SMS code. codeSentTo opens the code login screen from the login screen,
 * requests a code for a phone and confirms the prompt, after which smsCode can read the code from
 * the log. The right code starts MainActivity and stores the seed user of that phone. A wrong code
 * shows an error toast, starts nothing and stores nothing.
 */
package account;

import com.lalala.lalala.MainActivity;
import com.lalala.lalala.R;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowDialog;

import module.login.LoginActivity;
import module.login.activity.AuthenticationCodeLoginActivity;
import module.login.database.UserDataBaseTable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SmsLoginTest extends AccountSteps {

    /** Login -> code login: asks for a code for the phone, confirms, gets it sent. */
    private AuthenticationCodeLoginActivity codeSentTo(String phone) throws Exception {
        LoginActivity login = toLogin();
        click(login, R.id.loginActivityMbAuthenticationCodeLogin);
        AuthenticationCodeLoginActivity screen = follow(login);
        type(screen, R.id.authenticationCodeLoginActivityEtCellphoneNumberInput, phone);
        click(screen, R.id.authenticationCodeLoginActivityMbGetAuthenticationCode);
        // The get-code button first asks for confirmation, and the code is sent only after its
        // positive button.
        click(ShadowDialog.getLatestDialog(), R.id.confirmDialogMbPositive);
        // Checked right after the click: the send has finished within the click's idle.
        assertEquals("验证码已发送", lastToast());
        return screen;
    }

    @Test
    public void sentCodeSignsInAndOpensMain() throws Exception {
        AuthenticationCodeLoginActivity screen = codeSentTo("13800000002");
        type(screen, R.id.authenticationCodeLoginActivityEtAuthenticationCodeInput, smsCode("13800000002"));
        click(screen, R.id.authenticationCodeLoginActivityMbLogin);
        waitStarted(screen);
        assertEquals(MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("王小红", LitePal.findFirst(UserDataBaseTable.class).getName());
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        AuthenticationCodeLoginActivity screen = codeSentTo("13800000002");
        // Picks a code certain to differ from the one sent: 0000, unless the sent code is 0000, in
        // which case 0001.
        String wrong = smsCode("13800000002").equals("0000") ? "0001" : "0000";
        type(screen, R.id.authenticationCodeLoginActivityEtAuthenticationCodeInput, wrong);
        click(screen, R.id.authenticationCodeLoginActivityMbLogin);
        // Checked without waiting, since the refusal shows during the click's idle.
        assertEquals("提交验证码错误", lastToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertNull(LitePal.findFirst(UserDataBaseTable.class));
    }
}
