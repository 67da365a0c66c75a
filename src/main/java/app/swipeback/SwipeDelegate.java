/*
 * Drives swipe-back on the Activity side for a host that must also be a FragmentActivity. It
 * builds a SwipeHelper eagerly and passes it lifecycle calls with the mode from the Settings
 * singleton. Fragment operations go through a FragmentHelper on the activity's support
 * FragmentManager. Back presses are wrapped in a SwipeTask and enqueued on the helper's queue.
 * When a task runs, it first offers the back press to the active SwipeBackHost through the helper,
 * and only if that is not handled does it call the host's onUnhandledBackPressed.
 */
package app.swipeback;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.swipeback.helper.SwipeHelper;
import app.swipeback.provider.DefaultProvider;
import app.swipeback.provider.Provider;
import app.swipeback.task.SwipeTask;

public class SwipeDelegate {

    public HostDelegate host;
    public FragmentHelper helper;
    public FragmentActivity activity;
    public SwipeHelper swipeBackHelper;
    public Provider provider;
    public boolean animating = false;
    public int index = 0;
    /**
     * While this is false, shouldInterceptTouch returns true. A queued back press sets it back to
     * true.
     */
    public boolean swipeAllowed = true;


     public SwipeDelegate(HostDelegate host) {
         // The check is needed because both the activity cast and fragmentManager() depend on the
         // host being a FragmentActivity.
         if (!(host instanceof FragmentActivity)) {
             throw new RuntimeException("Must extends FragmentActivity/AppCompatActivity");
         }
         this.host = host;
         this.activity = (FragmentActivity) host;
         swipeBackHelper = new SwipeHelper(activity);
    }

    /**
     * This creates the FragmentHelper on first call only; later calls return the same instance.
     */
    public FragmentHelper ensureHelper() {
         if (helper == null) {
             helper = new FragmentHelper(host);
         }
         return helper;
    }

    public void onPostCreate(@Nullable Bundle savedInstanceState) {
         // If no Settings were ever built, getInstance supplies the default with mode 0.
         swipeBackHelper.onPostCreate(Settings.getInstance().getMode());
    }
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // helper and provider stay null until onCreate; popFragment, getProvider and loadRootFragments
        // depend on them.
        helper = ensureHelper();
        provider = host.getProvider();
        swipeBackHelper.onCreate(Settings.getInstance().getMode());
    }

    public void onDestroy() {
        swipeBackHelper.onDestroy();
    }

    public void popFragment() {
         helper.pop(fragmentManager());
    }

    public Provider getProvider() {
         return provider.copy();
    }

    public void onBackPressed() {
        helper.queue.enqueue(new SwipeTask(3) {
            @Override
            public void run() {
                if (!swipeAllowed) swipeAllowed = true;

                SwipeBackHost swipeHost = FragmentUtils.getActiveHost(fragmentManager());
                // A true result ends the task here, so the host's fallback runs only for back
                // presses the active fragment host does not take.
                if (helper.handleBack(swipeHost)) {
                    return;
                }
                hostOf(SwipeDelegate.this).onUnhandledBackPressed();
            }
        });
    }

    /**
     * onCreate takes its provider from host.getProvider(), not from this method.
     */
    public Provider createProvider() {
        return new DefaultProvider();
    }

    public static HostDelegate hostOf(SwipeDelegate delegate) {
         return delegate.host;
    }

    public static FragmentHelper helperOf(SwipeDelegate delegate) {
        return delegate.helper;
    }

    public static FragmentManager fragmentManagerOf(SwipeDelegate delegate) {
        return delegate.fragmentManager();
    }

    public final FragmentManager fragmentManager() {
         return activity.getSupportFragmentManager();
    }

    public int getIndex() {
        return index;
    }

    /**
     * The event is ignored; only swipeAllowed decides interception.
     */
    public boolean shouldInterceptTouch(MotionEvent ev) {
         return !swipeAllowed;
    }

    public void loadRootFragments(int containerId, int showPosition, SwipeBackHost... hosts) {
        helper.loadRootFragments(fragmentManager(), containerId, showPosition, hosts);
    }

    public void popOrFinish() {
        // For example, with two back-stack entries the top fragment is popped. With one or none,
        // the activity finishes through ActivityCompat, which runs an exit transition where the
        // platform supports one.
        if (fragmentManager().getBackStackEntryCount() > 1) {
            popFragment();
        } else {
            ActivityCompat.finishAfterTransition(activity);
        }
    }

    public void switchFragment(SwipeBackHost current, SwipeBackHost target) {
        helper.switchHost(fragmentManager(), current, target);
    }
}
