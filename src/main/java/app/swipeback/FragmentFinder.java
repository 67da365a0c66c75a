/*
 * Scans a FragmentManager's fragment list from the end for the first one that is an instance of
 * the given class. It looks at that one manager only, not at child managers.
 */
package app.swipeback;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Looks up the hosts held by one fragment manager, newest first.
 */
public class FragmentFinder {

    /**
     * Returns null when no fragment matches, and also when the manager holds no fragments.
     */
    public static <T extends SwipeBackHost> T findFragment(FragmentManager fm, Class<T> fragmentClass) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragmentClass.isInstance(fragments.get(i))) {
                // isInstance has already been checked, so this cast cannot fail.
                return fragmentClass.cast(fragments.get(i));
            }
        }
        return null;
    }

    /**
     * The host added last, shown or not.
     */
    public static SwipeBackHost getTopFragment(FragmentManager fm) {
        return findFragment(fm, SwipeBackHost.class);
    }
}
