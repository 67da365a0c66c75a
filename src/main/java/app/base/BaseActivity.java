/*
 * Base activity that hands lifecycle callbacks, touch dispatch, back presses and fragment
 * navigation to one SwipeDelegate built from this activity, and exposes that delegate through the
 * HostDelegate methods.
 */
package app.base;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.swipeback.FragmentFinder;
import app.swipeback.HostDelegate;
import app.swipeback.SwipeBackHost;
import app.swipeback.SwipeDelegate;
import app.swipeback.provider.Provider;

/**
 * 基础的Activity
 */
public class BaseActivity extends AppCompatActivity implements HostDelegate {
    public final SwipeDelegate delegate = new SwipeDelegate(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The delegate runs after super, so the activity is already created when it sets up.
        delegate.onCreate(savedInstanceState);
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        delegate.onPostCreate(savedInstanceState);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the delegate claims the touch, super is skipped and no view in the window gets the
        // event.
        return delegate.shouldInterceptTouch(ev) || super.dispatchTouchEvent(ev);
    }

    @Override
    public void onUnhandledBackPressed() {
        delegate.popOrFinish();
    }

    @Override
    protected void onDestroy() {
        // The delegate is torn down before super.onDestroy, the reverse of the order used in
        // onCreate.
        delegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public Provider getProvider() {
        // getProvider asks the delegate to create a provider on each call, while getFactory
        // returns whatever delegate.getProvider holds; the two are separate calls.
        return delegate.createProvider();
    }

    @Override
    public SwipeDelegate getHelper() {
        return delegate;
    }

    @Override
    public Provider getFactory() {
        return delegate.getProvider();
    }

    public void startFragment(SwipeBackHost from, SwipeBackHost to) {
        delegate.switchFragment(from, to);
    }

    public void popFragment() {
        delegate.popFragment();
    }

    @Override
    public final void onBackPressed() {
        delegate.onBackPressed();
    }

    public <T extends SwipeBackHost> T findFragment(Class<T> fragmentClass) {
        // Searches the activity's own fragment manager, unlike BaseFragment.findFragment, which
        // searches child fragments.
        return FragmentFinder.findFragment(getSupportFragmentManager(), fragmentClass);
    }

    public void loadRootFragments(int containerId, int showPosition, SwipeBackHost... toFragments) {
        delegate.loadRootFragments(containerId, showPosition, toFragments);
    }
}
