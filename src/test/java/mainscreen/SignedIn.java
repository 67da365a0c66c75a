/*
 * Base for main-screen tests that enter the app through SplashActivity, so the real start-up path
 * decides which screen opens. start grants the splash's permissions, launches it and follows the
 * activity it asks for. startOnHome first stores a signed-in user so that this path leads to
 * MainActivity. It then waits for the home figures and the guide button before tapping the button.
 */
package mainscreen;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import com.lalala.lalala.MainActivity;
import com.lalala.lalala.R;

import module.splash.SplashActivity;
import support.AppHarness;

import static org.robolectric.Shadows.shadowOf;

/** Signs clerk 1 in at the stand-in server, stores the row as the login does, and starts the app. */
public abstract class SignedIn extends AppHarness {

    /** The launcher with its permissions granted: the screen it opens. */
    protected <T extends Activity> T start() {
        // The permissions are granted before launch so the splash does not stop at a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        Activity splash = launch(SplashActivity.class);
        idle();
        return follow(splash);
    }

    /** Starts signed in, waits for the home page's figures and taps away its first-run guide. */
    protected MainActivity startOnHome() throws Exception {
        storeSignedInUser();
        MainActivity main = start();
        // The wait covers both the "本月销售额" text and the guide button, found by a tag equal to the
        // string form of its id, because the next line clicks that button.
        waitFor(() -> texts(main.getWindow().getDecorView()).contains("本月销售额")
                && main.getWindow().getDecorView().findViewWithTag(String.valueOf(R.id.homepageChildFragmentIb)) != null);
        main.getWindow().getDecorView().findViewWithTag(String.valueOf(R.id.homepageChildFragmentIb)).performClick();
        return main;
    }

    /**
     * Searches the window's whole decor view by id, so views from attached fragments are found as
     * well.
     */
    protected static View find(Activity activity, int id) {
        return activity.getWindow().getDecorView().findViewById(id);
    }
}
