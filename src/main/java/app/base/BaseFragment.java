/*
 * Base fragment for the swipe-back system. It passes lifecycle callbacks, visibility changes,
 * state saving, animations and back presses to a SwipeFragmentDelegate and logs most of them with
 * Timber. Navigation helpers (load, start, pop, show or hide) forward to the same delegate. The
 * finder helpers search the child fragment manager. onAttach stores the host BaseActivity, which
 * hideSoftInput needs. Empty hooks let subclasses respond to lazy start, view creation and visible
 * or hidden changes.
 */
package app.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.swipeback.FragmentFinder;
import app.swipeback.Settings;
import app.swipeback.SwipeBackHost;
import app.swipeback.SwipeFragmentDelegate;
import app.swipeback.provider.Provider;
import keyboard.KeyboardUtil;
import timber.log.Timber;

/**
 * Each lifecycle override calls super first and then its SwipeFragmentDelegate, so the delegate sees
 * a state the framework has already updated.
 */
public class BaseFragment extends Fragment implements SwipeBackHost {
    /**
     * Created together with the fragment and bound to it, so the delegate is present before any
     * lifecycle callback arrives.
     */
    public final SwipeFragmentDelegate delegate = new SwipeFragmentDelegate(this);
    /**
     * Null until onAttach runs; code that reads it earlier gets null.
     */
    public BaseActivity activity;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        delegate.onAttach(activity);
        // Taken from the delegate after it has seen the attach. The cast throws ClassCastException
        // if the host is not a BaseActivity.
        this.activity = (BaseActivity) delegate.getActivity();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Timber.d("onHiddenChanged");
        delegate.onHiddenChanged(hidden);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate.onCreate(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Timber.d("setUserVisibleHint");
        delegate.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume");
        delegate.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause");
        delegate.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Timber.d("onDestroyView");
        delegate.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d("onDestroy");
        delegate.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Timber.d("onSaveInstanceState");
        delegate.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Timber.d("onActivityCreated");
        delegate.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveState(Bundle outState) {
        // A SwipeBackHost method rather than a framework callback, so there is no super call.
        delegate.onSaveState(outState);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Timber.d("onCreateAnimation");
        // There is no super call, so the framework's default animation is not consulted and
        // whatever the delegate returns is used.
        return delegate.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public Provider getProvider() {
        return delegate.getProvider();
    }

    @Override
    public SwipeFragmentDelegate getHelper() {
        return delegate;
    }

    public SwipeBackHost getTopChildFragment() {
        // Looks only among this fragment's children, not the activity's fragments.
        return FragmentFinder.getTopFragment(getChildFragmentManager());
    }

    public void setFragmentResult(int resultCode, Bundle bundle) {
        delegate.setFragmentResult(resultCode, bundle);
    }

    public void registerSharedView(View view) {
        delegate.registerSharedView(view);
    }

    public void loadRootFragment(int containerId, SwipeBackHost to) {
        delegate.loadRootFragment(containerId, to);
    }

    public void loadFragment(int containerId, SwipeBackHost to, boolean addToBackStack, boolean allowAnim) {
        delegate.loadFragment(containerId, to, addToBackStack, allowAnim);
    }

    public void startFragment(SwipeBackHost to) {
        delegate.startFragment(to);
    }

    public void startFragmentForResult(SwipeBackHost to, int requestCode) {
        delegate.startFragmentForResult(to, requestCode);
    }

    public void startChildFragment(SwipeBackHost to) {
        delegate.startChildFragment(to);
    }

    /**
     * By default back handling goes through the delegate; its return value is passed on
     * unchanged.
     */
    @Override
    public boolean onBackPressed() {
        return delegate.onBackPressed();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        delegate.onFragmentResult(requestCode, resultCode, data);
    }

    public void hideFragment() {
        delegate.hideFragment();
    }

    public void popChildFragment() {
        delegate.popChildFragment();
    }

    public void showHideFragment(SwipeBackHost show, boolean allowAnim) {
        delegate.showHideFragment(show, allowAnim);
    }

    public void popFragment() {
        delegate.popFragment();
    }

    public <T extends SwipeBackHost> T findFragment(Class<T> fragmentClass) {
        // Uses the child fragment manager, so only nested fragments are found.
        return FragmentFinder.findFragment(getChildFragmentManager(), fragmentClass);
    }

    /**
     * The first time the user sees this fragment (again after its view is recreated).
     */
    @Override
    public void onFragmentStartLazy(@Nullable Bundle savedInstanceState) {
    }

    /**
     * The view is created and the activity's onCreate has finished.
     */
    @Override
    public void onViewCreatedFinish(@Nullable Bundle savedInstanceState) {
    }

    /**
     * The fragment became visible to the user.
     */
    @Override
    public void onFragmentResume() {
    }

    /**
     * The fragment stopped being visible to the user.
     */
    @Override
    public void onFragmentPause() {
    }

    @Override
    public boolean canSwipeBack() {
        // Reads the shared Settings singleton on every call, so changing enabled affects every
        // fragment that does not override this.
        return Settings.getInstance().enabled;
    }

    public void hideSoftInput() {
        // Uses the activity stored in onAttach, so before attach it passes null.
        KeyboardUtil.hideActivityKeyboard(activity);
    }

}
