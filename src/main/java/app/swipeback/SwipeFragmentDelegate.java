/*
 * Owns the per-host state behind the fragment stack. The fragment forwards its lifecycle calls
 * here: onAttach stores the activity, which must be a HostDelegate, and onResume, onPause,
 * onHiddenChanged and setUserVisibleHint all go through updateVisibility. updateVisibility fires
 * onFragmentStartLazy once per view and then resume or pause, and it rechecks child hosts, which
 * read their parent's visible flag. start, load and pop requests go to the activity's
 * FragmentHelper, and a host started for a result gets resultTarget, which is called back in its
 * onDestroy when the fragment is being removed.
 */
package app.swipeback;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.swipeback.provider.Provider;

/**
 * The fragment side of the stack, one per host: it tells the host when the user first sees it and
 * each time it is shown or hidden, hands a result back to the host that asked for it, and runs
 * the host's start, load and pop requests through the activity's FragmentHelper.
 */
public class SwipeFragmentDelegate {
    public final SwipeBackHost host;
    public final Fragment fragment;
    /**
     * Set by onAttach; helper and getProvider need it and fail with a null activity before then.
     */
    public FragmentActivity activity;
    /**
     * Kept from onCreate so it can be passed to onFragmentStartLazy, which may run much later.
     */
    public Bundle savedState;
    public boolean resumed;
    /**
     * The last value updateVisibility computed; child hosts read it as their parent's visibility.
     */
    public boolean visible;
    /**
     * Set once onFragmentStartLazy has run for the current view.
     */
    public boolean started;
    public View sharedView;
    /**
     * The host that started this one for a result; it gets the result when this one is removed.
     */
    public SwipeBackHost resultTarget;
    public int requestCode;
    /**
     * Starts as RESULT_CANCELED, so a host that never calls setFragmentResult hands back a cancel
     * with null data.
     */
    public int resultCode = Activity.RESULT_CANCELED;
    public Bundle resultData;

    public SwipeFragmentDelegate(SwipeBackHost host) {
        if (!(host instanceof Fragment)) {
            // Every host must be a Fragment, because the delegate casts it and reads its managers
            // and lifecycle flags.
            throw new RuntimeException("Must extends Fragment");
        }
        this.host = host;
        this.fragment = (Fragment) host;
    }

    public FragmentHelper helper() {
        // Asks the activity's HostDelegate on every call, so the activity must implement it and
        // must already be attached.
        return ((HostDelegate) activity).getHelper().ensureHelper();
    }

    public void onAttach(Activity activity) {
        this.activity = (FragmentActivity) activity;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public void onCreate(Bundle savedInstanceState) {
        savedState = savedInstanceState;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        host.onViewCreatedFinish(savedInstanceState);
    }

    public void onResume() {
        // resumed is updated before visibility is recomputed, since updateVisibility reads it.
        resumed = true;
        updateVisibility();
    }

    public void onPause() {
        resumed = false;
        updateVisibility();
    }

    public void onHiddenChanged(boolean hidden) {
        updateVisibility();
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The argument is unused; updateVisibility reads getUserVisibleHint itself, so the
        // fragment's own value must already be updated when this runs.
        updateVisibility();
    }

    /**
     * Visible while resumed, not hidden, on the shown page and inside a visible parent host. On
     * each change the host hears onFragmentResume or onFragmentPause (the first time it is seen,
     * onFragmentStartLazy before), and its child hosts are checked again.
     */
    public void updateVisibility() {
        Fragment parent = fragment.getParentFragment();
        // For example, a resumed and shown child whose parent host is paused stays invisible. A
        // parent that is not a host does not block it.
        boolean now = resumed && !fragment.isHidden() && fragment.getUserVisibleHint()
                && (!(parent instanceof SwipeBackHost) || ((SwipeBackHost) parent).getHelper().visible);
        // Returns without callbacks when nothing changed, so repeated onResume or onHiddenChanged
        // calls fire nothing twice.
        if (now == visible) {
            return;
        }
        visible = now;
        if (now) {
            if (!started) {
                started = true;
                host.onFragmentStartLazy(savedState);
            }
            host.onFragmentResume();
        } else {
            host.onFragmentPause();
        }
        // Children are rechecked after visible is set, because each child's result depends on this
        // host's visible.
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            if (child instanceof SwipeBackHost) {
                ((SwipeBackHost) child).getHelper().updateVisibility();
            }
        }
    }

    public void onDestroyView() {
        // A new view is first seen again.
        started = false;
    }

    public void onDestroy() {
        // isRemoving holds only when the fragment itself is taken out, so a destroy caused by the
        // activity going away sends no result.
        if (resultTarget != null && fragment.isRemoving()) {
            resultTarget.onFragmentResult(requestCode, resultCode, resultData);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        // Nothing of the stack is kept beyond what the fragment manager saves.
    }

    public void onSaveState(Bundle outState) {
        // Nothing of the stack is kept beyond what the fragment manager saves.
    }

    /**
     * Null, so the framework plays the transaction's animations (the activity's Provider).
     */
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return null;
    }

    public Provider getProvider() {
        return ((HostDelegate) activity).getFactory();
    }

    /**
     * Only stores the result; it is delivered when this host is destroyed during removal.
     */
    public void setFragmentResult(int resultCode, Bundle bundle) {
        this.resultCode = resultCode;
        this.resultData = bundle;
    }

    /**
     * A result arrived from a host this one started; the host's own override reads it.
     */
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /**
     * The view shared with the next started fragment (it needs a transition name).
     */
    public void registerSharedView(View view) {
        sharedView = view;
    }

    public void loadRootFragment(int containerId, SwipeBackHost to) {
        // Loads into this host's child manager and always adds a back-stack entry.
        helper().load(fragment.getChildFragmentManager(), containerId, to, true);
    }

    public void loadFragment(int containerId, SwipeBackHost to, boolean addToBackStack, boolean allowAnim) {
        // Goes into the child manager like loadRootFragment, but the back-stack entry is optional.
        helper().load(fragment.getChildFragmentManager(), containerId, to, addToBackStack);
    }

    public void startFragment(SwipeBackHost to) {
        // sharedView stays registered, so it is offered again on every later start from this host.
        helper().start(host, to, sharedView);
    }

    public void startFragmentForResult(SwipeBackHost to, int requestCode) {
        // Set on the new host before it starts, so it knows where to send its result when it is
        // removed.
        to.getHelper().resultTarget = host;
        to.getHelper().requestCode = requestCode;
        startFragment(to);
    }

    public void startChildFragment(SwipeBackHost to) {
        // It is the same as startFragment, so the new host goes into this host's own container and
        // not into its child manager.
        startFragment(to);
    }

    /**
     * Not taken by default, so the press goes on to the parent host.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Pops this host's own back stack entry.
     */
    public void hideFragment() {
        // popBackStack removes the newest entry of the parent manager, which is this host's own
        // only while nothing was started after it.
        helper().pop(fragment.getParentFragmentManager());
    }

    /**
     * Pops the newest entry of this host's child stack.
     */
    public void popChildFragment() {
        helper().pop(fragment.getChildFragmentManager());
    }

    public void showHideFragment(SwipeBackHost show, boolean allowAnim) {
        // It replaces this host in its container, with no back-stack entry.
        helper().replace(host, show);
    }

    public void popFragment() {
        hideFragment();
    }
}
