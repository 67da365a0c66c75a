/*
 * End-to-end checks of MainActivity for a stored user: signing out, the month figures and badges
 * on the home page, the location shown by the home location button, settings that work offline,
 * tab switching with Back, and the banner's auto-play. idleFor with a duration moves the main
 * looper's clock as it runs, which the location and banner tests depend on.
 */
package mainscreen;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.APSService;
import com.google.gson.JsonObject;
import com.lalala.lalala.MainActivity;
import com.lalala.lalala.R;
import com.tortetix.amap.library.kit.LocationKit;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLocationManager;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import module.login.LoginActivity;
import module.login.database.UserDataBaseTable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends SignedIn {

    /** A stored user starts on the main screen; signing out deletes it, and the next start asks to sign in. */
    @Test
    public void storedUserStartsOnMainScreenAndSignsOut() throws Exception {
        MainActivity main = startOnHome();
        main.findViewById(R.id.mainBottomNavigationMenuMine).performClick();
        idle();
        // The settings page is reached through the mine tab and then its set row.
        find(main, R.id.mineChildFragmentRlSet).performClick();
        idle();
        find(main, R.id.settingsFragmentMbLogOff).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) dialog();
        // Confirming deletes the stored user, finishes the activity and starts the login screen,
        // as the next asserts check.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(LitePal.findFirst(UserDataBaseTable.class));
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A fresh start now lands on the login screen, since no user is stored.
        assertTrue(start() instanceof LoginActivity);
    }

    /** This month's figures of the store and the "new" badges of the visit lists with members waiting. */
    @Test
    public void homePageShowsMonthFiguresAndBadges() throws Exception {
        MainActivity main = startOnHome();
        // Reads the expected figures from the same API the home page uses, so the test follows the
        // server's seed instead of fixed numbers.
        JsonObject month = call("GET", "/api/sales/month/", null).getAsJsonObject("data");
        TextView sales = (TextView) find(main, R.id.homepageChildFragmentTvSales);
        // Figures are shown as String.valueOf of the double, so 100 would show as 100.0.
        waitFor(() -> sales.getText().toString().equals(String.valueOf(month.get("totalSale").getAsDouble())));
        assertTrue(month.get("totalSale").getAsDouble() > 0);
        assertEquals(String.valueOf(month.get("totalMaoli").getAsDouble()),
                ((TextView) find(main, R.id.homepageChildFragmentTvGrossProfit)).getText().toString());
        assertEquals(month.get("totalhdrtimes").getAsString(),
                ((TextView) find(main, R.id.homepageChildFragmentTvPassengerFlow)).getText().toString());

        // The seed has members waiting on every list: activity, birthday, follow-up and dormant.
        RecyclerView menu = (RecyclerView) find(main, R.id.homepageChildFragmentRv);
        // Waits on the fourth row's badge, because badges appear after the menu rows.
        waitFor(() -> menu.getChildAt(3).findViewById(R.id.homepageChildItemTvNew).getVisibility() == View.VISIBLE);
        for (int i = 0; i < 8; i++) {
            // The first four entries have waiting members and show the badge. Entries 4 to 7 hide
            // theirs.
            assertEquals(i < 4 ? View.VISIBLE : View.GONE, menu.getChildAt(i).findViewById(R.id.homepageChildItemTvNew).getVisibility());
        }
    }

    /** The location MainActivity starts (AMap, GPS fix) is what the home page's location button shows. */
    @Test
    public void locationButtonShowsTheFix() throws Exception {
        // Android binds the AMap location service of the manifest; Robolectric is told to.
        ComponentName service = new ComponentName(app, APSService.class);
        // Without this, binding APSService would find nothing. The service is built and its binder
        // is returned for that component.
        Intent bind = new Intent().setComponent(service);
        shadowOf(app).setComponentNameAndServiceForBindService(service,
                Robolectric.buildService(APSService.class, bind).create().get().onBind(bind));
        // Clears the kit's static instance, so getInstance builds a new one for this run instead
        // of reusing one from an earlier test.
        LocationKit.instance = null;
        MainActivity main = startOnHome();
        ShadowLocationManager gps = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setAccuracy(10);
        // Each round moves the clock 1.1 seconds and sends the location again, stamped with the
        // current wall time and elapsed time. Rounds repeat until the kit holds a location.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            gps.simulateLocation(fix);
            return LocationKit.getInstance(app).location != null;
        });
        // Within 0.01 of the simulated latitude.
        assertEquals(39.9, LocationKit.getInstance(app).getLatitude(), 0.01);
        find(main, R.id.homepageChildFragmentIb).performClick();
        idle();
        List<String> shown = texts(dialog().getWindow().getDecorView());
        // The dialog names the current location and not the no-location text.
        assertTrue(shown.contains(main.getString(R.string.currentLocation)));
        assertFalse(shown.contains(main.getString(R.string.noLocationInformationYet)));
    }

    /** The settings that work on the phone alone: cache size and clearing, agreement, help. */
    @Test
    public void settingsClearCacheAndShowAgreement() throws Exception {
        MainActivity main = startOnHome();
        // A 4096-byte file gives the cache a size shown in KB.
        Files.write(new File(app.getCacheDir(), "page.tmp").toPath(), new byte[4096]);
        main.findViewById(R.id.mainBottomNavigationMenuMine).performClick();
        idle();
        find(main, R.id.mineChildFragmentRlSet).performClick();
        idle();
        TextView size = (TextView) find(main, R.id.settingsFragmentTvCache);
        assertTrue(size.getText().toString().endsWith("KB"));
        find(main, R.id.settingsFragmentRlCleanUpCache).performClick();
        idle();
        // After clearing, the size reads 0K. A second clear finds nothing and says so in a toast.
        assertEquals("0K", size.getText().toString());
        assertEquals(main.getString(R.string.cleanUpCacheSuccess), lastToast());
        find(main, R.id.settingsFragmentRlCleanUpCache).performClick();
        idle();
        assertEquals(main.getString(R.string.noCache), lastToast());

        find(main, R.id.settingsFragmentRlUserAgreement).performClick();
        idle();
        assertTrue(texts(dialog().getWindow().getDecorView()).contains(main.getString(R.string.userAgreementContent)));
        find(main, R.id.settingsFragmentRlHelp).performClick();
        idle();
        assertEquals(main.getString(R.string.featuresAreStillUnderDevelopment), lastToast());
    }

    /** The tabs switch by the bottom bar; a list in multi-select hides the bar; Back goes home, then twice leaves. */
    @Test
    public void tabsSwitchAndBarHidesWhileSelecting() throws Exception {
        MainActivity main = startOnHome();
        main.findViewById(R.id.mainBottomNavigationMenuMember).performClick();
        idle();
        assertNotNull(find(main, R.id.memberChildFragmentMbtg));
        main.findViewById(R.id.mainBottomNavigationMenuStudy).performClick();
        idle();
        // The text list is the failure message, so a failing run shows what was on screen.
        assertTrue(texts(main.getWindow().getDecorView()).toString(), texts(main.getWindow().getDecorView()).contains("药品知识"));
        // Back on another tab returns to the home tab instead of leaving.
        main.onBackPressed();
        idle();
        assertEquals(R.id.mainBottomNavigationMenuHomepage, main.mainActivityBnv.getSelectedItemId());
        assertTrue(find(main, R.id.homepageChildFragmentRv).isShown());

        RecyclerView menu = (RecyclerView) find(main, R.id.homepageChildFragmentRv);
        menu.getChildAt(2).performClick();
        waitFor(() -> find(main, R.id.drugReturnVisitFragmentRv) != null && ((RecyclerView) find(main, R.id.drugReturnVisitFragmentRv)).getChildCount() > 0);
        ((RecyclerView) find(main, R.id.drugReturnVisitFragmentRv)).getChildAt(0).performLongClick();
        idle();
        assertEquals(View.GONE, main.mainActivityBnv.getVisibility());
        main.onBackPressed();
        idle();
        assertEquals(View.VISIBLE, main.mainActivityBnv.getVisibility());
        main.onBackPressed();
        idle();
        assertTrue(find(main, R.id.homepageChildFragmentRv).isShown());

        // On the home page the first Back only shows the exit hint. A second Back right after it
        // finishes the activity.
        main.onBackPressed();
        idle();
        assertEquals(main.getString(R.string.exitAppHint), lastToast());
        assertTrue(!main.isFinishing());
        main.onBackPressed();
        idle();
        assertTrue(main.isFinishing());
    }

    /** The home banner turns its pages while the home page shows, stops while a list covers it, and turns again back home. */
    @Test
    public void bannerPlaysWhileTheHomePageShows() throws Exception {
        MainActivity main = startOnHome();
        // The banner's first child is the ViewPager whose pages it turns.
        ViewPager pager = (ViewPager) ((android.view.ViewGroup) find(main, R.id.homepageChildFragmentBanner)).getChildAt(0);
        int shown = pager.getCurrentItem();
        // Moving the looper clock 3.1 seconds must turn the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertNotEquals(shown, pager.getCurrentItem());

        ((RecyclerView) find(main, R.id.homepageChildFragmentRv)).getChildAt(2).performClick();
        waitFor(() -> find(main, R.id.drugReturnVisitFragmentRv) != null);
        int covered = pager.getCurrentItem();
        // While the list covers the home page, the same 3.1 seconds leave the page where it was.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(covered, pager.getCurrentItem());
        main.onBackPressed();
        waitFor(() -> find(main, R.id.homepageChildFragmentRv).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        // Once back home the banner plays again, so the page moves on from where it stopped.
        assertNotEquals(covered, pager.getCurrentItem());
    }
}
