/*
 * Checks password sign-in against the seeded account. The right password starts MainActivity and
 * stores the user with the token the server issued. A wrong password shows the error toast, stores
 * no user and starts nothing.
 */
package account;

import com.lalala.lalala.MainActivity;
import com.lalala.lalala.R;

import com.tencent.mmkv.MMKV;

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
        signIn(login, "13800000001", "abc123");
        waitStarted(login);
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        UserDataBaseTable user = LitePal.findFirst(UserDataBaseTable.class);
        assertEquals("李晓明", user.getName());
        // Compares with the first token the server holds, which the test takes to be the one this
        // sign-in was given.
        assertEquals(server.state().tokens.keySet().iterator().next(), user.getToken());
        // 记住密码 was left unchecked: the password is not kept on the phone.
        assertEquals("", MMKV.defaultMMKV().decodeString("LoginPassword", ""));
    }

    @Test
    public void wrongPasswordShowsTheCodeTextAndStoresNothing() throws Exception {
        LoginActivity login = toLogin();
        signIn(login, "13800000001", "abc124");
        waitFor(() -> lastToast() != null);
        assertEquals("手机号或密码错误", lastToast());
        assertNull(LitePal.findFirst(UserDataBaseTable.class));
        // Null means the login screen started no activity at all after the refusal.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
