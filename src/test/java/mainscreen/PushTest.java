/*
 * Drives the app's push handling from a signed-in home screen. Each test hands a message to
 * PushServiceStandIn and checks what the UI does with it. A custom message should appear as a
 * Pudding banner over MainActivity. An opened notification should start JpushDisplayActivity with
 * its title and content. The Settings notification switch should make delivery fail and leave no
 * banner, then let it through again once switched back on.
 */
package mainscreen;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.lalala.lalala.MainActivity;
import com.lalala.lalala.R;
import com.tortetix.library.pudding.Pudding;

import org.junit.Test;

import cn.jpush.android.service.PushServiceStandIn;
import widget.jpush.display.JpushDisplayActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PushTest extends SignedIn {

    /**
     * The banner is found by tag, not id: the decor view is searched for a view whose tag equals
     * the Pudding class object, so the result is null until a banner is attached.
     */
    private static View banner(Activity activity) {
        return ((ViewGroup) activity.getWindow().getDecorView()).findViewWithTag(Pudding.class);
    }

    /** A custom message drops its banner over the screen in front. */
    @Test
    public void customMessageShowsBanner() throws Exception {
        MainActivity main = startOnHome();
        // The boolean from deliverCustomMessage separates accepted from refused delivery; it is
        // asserted true here and false while push is switched off.
        assertTrue(PushServiceStandIn.deliverCustomMessage(app, "会员日", "本周六全场九折"));
        waitFor(() -> banner(main) != null);
        // texts(...) is expected to list the banner's title and then its content, so the list's
        // toString is compared with "[title, content]".
        assertEquals("[会员日, 本周六全场九折]", texts(banner(main)).toString());
    }

    /** An opened notification opens its display screen with its title and content. */
    @Test
    public void openedNotificationIsDisplayed() throws Exception {
        MainActivity main = startOnHome();
        assertTrue(PushServiceStandIn.deliverNotificationOpened(app, "盘点通知", "今晚八点开始盘点"));
        // The display screen comes from an intent, so the test waits until Robolectric records an
        // activity started by main before following it.
        waitFor(() -> org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null);
        Activity display = follow(main);
        assertTrue(display instanceof JpushDisplayActivity);
        assertTrue(texts(display.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("盘点通知", "今晚八点开始盘点")));
    }

    /** The Settings switch stops push, so nothing arrives, and turns it back on. */
    @Test
    public void notificationSwitchStopsAndResumesPush() throws Exception {
        MainActivity main = startOnHome();
        // Reaches the notification switch through the Mine tab and then the settings row, idling
        // after each click so the next view exists.
        main.findViewById(R.id.mainBottomNavigationMenuMine).performClick();
        idle();
        find(main, R.id.mineChildFragmentRlSet).performClick();
        idle();
        View notifications = find(main, R.id.settingsFragmentSwitchMessageNotification);
        notifications.performClick();
        idle();
        assertEquals(main.getString(R.string.messageNotificationAlreadyClose), lastToast());
        // With push stopped, delivery must report false, and after idling no banner may be
        // attached.
        assertFalse(PushServiceStandIn.deliverCustomMessage(app, "会员日", "本周六全场九折"));
        idle();
        assertNull(banner(main));

        // A second click on the same switch view turns push back on, after which delivery succeeds
        // and a banner must appear again.
        notifications.performClick();
        assertTrue(PushServiceStandIn.deliverCustomMessage(app, "会员日", "本周六全场九折"));
        waitFor(() -> banner(main) != null);
    }
}
