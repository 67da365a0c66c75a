/*
 * Helpers for tests that start signed in. openHomeEntry stores the signed-in user, launches
 * MainActivity and clicks a home menu entry by its label. find picks a list row by the text it
 * shows, and fragment searches the whole fragment tree for a shown fragment of a type. Tests poll
 * these through waitFor, so they return null rather than fail while a view or fragment is not
 * there yet.
 */
package homelists;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lalala.lalala.MainActivity;
import com.lalala.lalala.R;

import support.AppHarness;

/** Signs the seed clerk in as the login screen does and opens home page entries of MainActivity. */
public abstract class SignedIn extends AppHarness {

    /** Signs in, starts MainActivity on the home page and clicks the menu item with the label. */
    public static MainActivity openHomeEntry(String label) throws Exception {
        storeSignedInUser();
        MainActivity main = launch(MainActivity.class);
        RecyclerView menu = main.findViewById(R.id.homepageChildFragmentRv);
        // The menu lays out its rows after launch, and find sees only rows attached as children,
        // hence the wait.
        waitFor(() -> find(menu, label) != null);
        find(menu, label).performClick();
        idle();
        return main;
    }

    /** The child of the list with a text that contains the given one. */
    public static View find(RecyclerView list, String text) {
        // A null list gives null, so a wait on a view not yet inflated keeps waiting. Only
        // attached children are searched, so rows scrolled out of the view are never found.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            for (String shown : texts(list.getChildAt(i))) {
                // Matching is by substring: a search for 李 returns the first row with any text
                // that contains it.
                if (shown.contains(text)) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    /** The shown fragment of the given type anywhere under the activity. */
    public static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        // The search starts from the activity's top-level fragments.
        return search(a.getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T search(java.util.List<Fragment> list, Class<T> type) {
        for (Fragment f : list) {
            // Requiring added and not hidden skips fragments that are kept but hidden under a
            // shown one, so the one on top is returned.
            if (type.isInstance(f) && f.isAdded() && !f.isHidden()) {
                return type.cast(f);
            }
            // Depth first: a fragment's children are searched before its later siblings, and the
            // first match in that order wins.
            T child = search(f.getChildFragmentManager().getFragments(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
