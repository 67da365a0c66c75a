package account;

import com.lalala.lalala.MainActivity;
import com.lalala.lalala.R;

import org.junit.Test;
import org.litepal.LitePal;

import module.login.LoginActivity;
import module.login.database.UserDataBaseTable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AccountSteps {

    @Test
    public void rightPasswordStoresTheUserAndOpensMain() throws Exception {
        LoginActivity login = toLogin();
        type(login, R.id.loginActivityEtCellphoneNumberInput, "13800000001");
        type(login, R.id.loginActivityEtPasswordInput, "abc123");
        click(login, R.id.loginActivityMbLogin);
        waitStarted(login);
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        UserDataBaseTable user = LitePal.findFirst(UserDataBaseTable.class);
        assertEquals("李晓明", user.getName());
        assertEquals(server.state().tokens.keySet().iterator().next(), user.getToken());
    }

    @Test
    public void wrongPasswordShowsTheCodeTextAndStoresNothing() throws Exception {
        LoginActivity login = toLogin();
        type(login, R.id.loginActivityEtCellphoneNumberInput, "13800000001");
        type(login, R.id.loginActivityEtPasswordInput, "abc124");
        click(login, R.id.loginActivityMbLogin);
        waitFor(() -> lastToast() != null);
        assertEquals("手机号或密码错误", lastToast());
        assertNull(LitePal.findFirst(UserDataBaseTable.class));
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
