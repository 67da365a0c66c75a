/*
 * Records the swipe mode an activity passes at creation and clears it to 0 on destroy. Nothing
 * here reads the mode or changes any view.
 */
package app.swipeback.helper;

import androidx.fragment.app.FragmentActivity;

/**
 * Activity side of the swipe mode in Settings. Settings forces mode 0 while swiping is disabled,
 * which is how the app builds them (ConfigLauncher), so the activity closes only through Back
 * and there is no gesture or stack view to set up.
 */
public class SwipeHelper {
    public final FragmentActivity activity;
    /**
     * The last value given to onCreate or onPostCreate, and 0 after onDestroy.
     */
    public int mode;

    public SwipeHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    public void onCreate(int mode) {
        this.mode = mode;
    }

    public void onPostCreate(int mode) {
        this.mode = mode;
    }

    public void onDestroy() {
        // Resets to mode 0, the no-swipe mode, once the activity is gone.
        mode = 0;
    }
}
