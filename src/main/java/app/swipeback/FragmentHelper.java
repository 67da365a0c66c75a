/*
 * Runs the fragment transactions for the hosts: loading roots, switching between them, starting
 * one host over another with the activity Provider's animations, replacing, and popping. Every
 * transaction goes through commit, which hands an IllegalStateException to the Settings listener
 * when one is set and rethrows it otherwise. Hosts are cast to Fragment throughout, so every
 * SwipeBackHost passed in must also be a Fragment.
 */
package app.swipeback;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.swipeback.listener.SwipeListener;
import app.swipeback.provider.Provider;
import app.swipeback.task.SwipeTask;

/**
 * The fragment transactions of the stack. A started fragment goes into the container of the one
 * that starts it, on the same manager's back stack, so popping that manager shows the starter
 * again. Every fragment is added under its class name as tag.
 */
public class FragmentHelper {
    public final HostDelegate host;
    /**
     * Its enqueue runs each task at once, so nothing is ever held or reordered.
     */
    public final TaskQueue queue = new TaskQueue();

    public FragmentHelper(HostDelegate host) {
        this.host = host;
    }

    public void pop(FragmentManager fm) {
        // popBackStack is asynchronous: the entry leaves when the manager next runs its pending
        // transactions, not during this call.
        fm.popBackStack();
    }

    /**
     * Offers the press to the active host, then to each of its parents; true once one takes it.
     */
    public boolean handleBack(SwipeBackHost activeHost) {
        // A null host casts to null, so the loop does not run and the press is not taken.
        Fragment fragment = (Fragment) activeHost;
        while (fragment != null) {
            if (fragment instanceof SwipeBackHost && ((SwipeBackHost) fragment).onBackPressed()) {
                return true;
            }
            // Moves to the parent fragment, so a child host gets the press before the hosts that
            // contain it.
            fragment = fragment.getParentFragment();
        }
        return false;
    }

    /**
     * Adds all the roots to one container and shows only the one at showPosition; no back stack.
     */
    public void loadRootFragments(FragmentManager fm, int containerId, int showPosition, SwipeBackHost... hosts) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < hosts.length; i++) {
            Fragment fragment = (Fragment) hosts[i];
            // Roots of the same class end up with the same tag.
            ft.add(containerId, fragment, fragment.getClass().getName());
            // A showPosition outside the array hides every root.
            if (i != showPosition) {
                ft.hide(fragment);
            }
        }
        commit(ft);
    }

    /**
     * Shows target and hides current, both already added.
     */
    public void switchHost(FragmentManager fm, SwipeBackHost current, SwipeBackHost target) {
        // Neither fragment is added or removed, and there is no back-stack entry, so Back does not
        // undo the switch.
        commit(fm.beginTransaction().show((Fragment) target).hide((Fragment) current));
    }

    public void load(FragmentManager fm, int containerId, SwipeBackHost to, boolean addToBackStack) {
        // The class name is both the fragment tag and the back-stack entry name.
        String tag = to.getClass().getName();
        FragmentTransaction ft = fm.beginTransaction().add(containerId, (Fragment) to, tag);
        if (addToBackStack) {
            ft.addToBackStack(tag);
        }
        commit(ft);
    }

    public void start(SwipeBackHost from, SwipeBackHost to, View sharedView) {
        Fragment fromFragment = (Fragment) from;
        String tag = to.getClass().getName();
        Provider provider = host.getFactory();
        // getId is the id of the container that holds from, so the new host goes into the same
        // container of the same manager. From is hidden rather than removed, so it keeps its view
        // and shows again when the entry is popped. DefaultProvider passes zeros, which means no
        // animation.
        FragmentTransaction ft = fromFragment.getParentFragmentManager().beginTransaction()
                .setCustomAnimations(provider.enter, provider.exit, provider.popEnter, provider.popExit)
                .add(fromFragment.getId(), (Fragment) to, tag)
                .hide(fromFragment)
                .addToBackStack(tag);
        // A shared element is only added when the view has a transition name.
        if (sharedView != null && ViewCompat.getTransitionName(sharedView) != null) {
            ft.addSharedElement(sharedView, ViewCompat.getTransitionName(sharedView));
        }
        commit(ft);
    }

    /**
     * Puts to in from's place, in the same container, without a back-stack entry.
     */
    public void replace(SwipeBackHost from, SwipeBackHost to) {
        Fragment fromFragment = (Fragment) from;
        // replace removes whatever that container holds in this manager before adding to; with no
        // back-stack entry, Back cannot bring from back.
        commit(fromFragment.getParentFragmentManager().beginTransaction()
                .replace(fromFragment.getId(), (Fragment) to, to.getClass().getName()));
    }

    public final void commit(FragmentTransaction ft) {
        try {
            ft.commit();
        } catch (IllegalStateException e) {
            // Raised after the state was saved; the Settings listener decides what to do.
            SwipeListener listener = Settings.getInstance().getListener();
            if (listener == null) {
                // Without a listener the exception is rethrown, as if commit had not been wrapped.
                throw e;
            }
            listener.onException(e);
        }
    }

    /**
     * Runs each action as it comes, on the calling (main) thread.
     */
    public static class TaskQueue {
        public void enqueue(SwipeTask task) {
            task.run();
        }
    }
}
