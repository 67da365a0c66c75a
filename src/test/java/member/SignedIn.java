/*
 * Base for Members tests that launches MainActivity directly, with a stored signed-in user, and
 * selects a bottom-navigation tab. The activity is kept in main. Its view helpers search every
 * window root held by WindowManagerGlobal, newest first. Views in dialogs, popups and bottom
 * sheets are therefore found before those of the activity underneath, and only shown views count.
 * settle advances the main looper by 500 ms for animations.
 */
package member;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lalala.lalala.MainActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import support.AppHarness;

import static org.robolectric.Shadows.shadowOf;

/** Signs the seed clerk in at the stand-in server, stores the user row as the login does, opens MainActivity on a tab. */
public abstract class SignedIn extends AppHarness {
    /**
     * Tests reassign this field when the activity is recreated, so it always points at the live
     * instance.
     */
    protected MainActivity main;

    protected void openTab(int item) throws Exception {
        storeSignedInUser();
        main = launch(MainActivity.class);
        idle();
        // Selects the tab through the activity's bottom-navigation field, as a tap on that item
        // would.
        main.mainActivityBnv.setSelectedItemId(item);
        idle();
    }

    /** Starts the activity that the given one asked for, as Android would, to be destroyed after the test. */
    protected Activity open(Activity from) throws Exception {
        idle();
        return follow(from);
    }

    /** Runs the looper's clock on, for animations (reveal, fragment transitions). */
    protected static void settle() {
        // Moves the looper's clock 500 ms; an animation longer than that would need another
        // settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The windows' root views, top-most first (activities, dialogs and popups). */
    @SuppressWarnings("unchecked")
    protected static List<View> windows() throws Exception {
        // WindowManagerGlobal is reached by reflection. Its mViews list holds root views in the
        // order they were added, and it is copied before reversing so the framework's own list is
        // left as it was.
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> roots = new ArrayList<>((List<View>) views.get(global));
        Collections.reverse(roots);
        return roots;
    }

    /** The shown view with this id in the top-most window that has one. */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T find(int id) throws Exception {
        // The first window whose tree holds a shown view with the id wins, so a dialog's view
        // hides one with the same id in the activity.
        for (View root : windows()) {
            T found = shown(root, id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown view with exactly this text in the top-most window that has one. */
    protected static View withText(String text) throws Exception {
        for (View root : windows()) {
            ArrayList<View> out = new ArrayList<>();
            // FIND_VIEWS_WITH_TEXT matches any view whose text contains the string, ignoring case,
            // so the equality check drops partial matches such as "王芳" when searching for "芳". The
            // cast assumes each match is a TextView.
            root.findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
            for (View v : out) {
                if (v.isShown() && text.equals(((TextView) v).getText().toString())) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The texts shown in all windows, top-most first. */
    protected static List<String> screen() throws Exception {
        List<String> all = new ArrayList<>();
        for (View root : windows()) {
            all.addAll(texts(root));
        }
        return all;
    }

    /** Rows of the shown list with this id (0 while it is not shown). */
    protected static int rows(int id) throws Exception {
        // find returns null when no shown list has the id, and items is relied on to give 0 for
        // that.
        return items(find(id));
    }

    /** Clicks the row of the shown list with this id at this position. */
    protected static void clickRow(int id, int position) throws Exception {
        RecyclerView rv = find(id);
        // Scrolls first because findViewHolderForAdapterPosition returns null for a position that
        // has no bound view.
        rv.scrollToPosition(position);
        idle();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Presses the positive button of the latest dialog (AlertDialog or the app's ConfirmDialog). */
    protected static void confirm(int buttonId) {
        // The caller picks the button id, since AlertDialog and the app's ConfirmDialog use
        // different ids.
        dialog().findViewById(buttonId).performClick();
        idle();
    }

    /**
     * Searches depth-first, checking a view before its children. isShown is false if the view or
     * any ancestor is not visible, so hidden copies of an id are skipped.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T shown(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = shown(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
