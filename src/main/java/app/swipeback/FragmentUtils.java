/*
 * Walks down the fragment tree, newest fragment first, to find the host the user sees. That is the
 * host a back press goes to first.
 */
package app.swipeback;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class FragmentUtils {

    /**
     * The deepest host that the user sees (resumed, not hidden, visible page), searched through
     * the child managers; null when there is none. It gets a back press first.
     */
    public static SwipeBackHost getActiveHost(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        // Scans from the end, so a host added later wins over an earlier visible one in the same
        // manager.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof SwipeBackHost && fragment.isResumed() && !fragment.isHidden()
                    && fragment.getUserVisibleHint()) {
                // It searches the child manager first and returns the parent only when it has no
                // visible child host, so the deepest visible host wins.
                SwipeBackHost child = getActiveHost(fragment.getChildFragmentManager());
                return child != null ? child : (SwipeBackHost) fragment;
            }
        }
        return null;
    }
}
