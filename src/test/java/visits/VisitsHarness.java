/*
 * Test base for the visit lists: signIn stores a signed-in clerk, builds MainActivity through
 * Robolectric and keeps it in controller and main, which every other helper reads, so signIn must
 * run first. open clicks a home menu entry and rows waits until the chosen list is shown with
 * rows. names reads row names from either list adapter, filter drives the filter sheet by chip
 * text, and find and editText walk view trees depth first to reach views that have no usable id.
 */
package visits;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.lalala.lalala.MainActivity;
import com.lalala.lalala.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.Model;
import module.homepage.adapter.HomepageReturnVisitListAdapter;
import module.homepage.adapter.HomepageReturnVisitSearchListAdapter;
import module.homepage.bean.HomepageReturnVisitListBean;
import module.homepage.bean.HomepageReturnVisitSearchListBean;
import support.AppHarness;

/** Signs clerk 1 in as the login stores it, and drives the home page's visit lists. */
public abstract class VisitsHarness extends AppHarness {
    /**
     * Set by signIn; null until then, as is main.
     */
    protected ActivityController<MainActivity> controller;
    protected MainActivity main;

    /** MainActivity for clerk 1 (李晓明), signed in at the server, its home menu laid out. */
    protected void signIn() throws Exception {
        // Runs before the activity is built, so MainActivity starts already signed in and shows
        // the home page.
        storeSignedInUser();
        // setup() drives the activity through create, start and resume, so its views exist once it
        // returns.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        RecyclerView menu = main.findViewById(R.id.homepageChildFragmentRv);
        // The home menu has 8 entries; once all are laid out, open can click any of them by child
        // index.
        waitFor(() -> menu.getChildCount() == 8);
    }

    /** Clicks the home menu entry (0 活动通知, 1 日常关怀, 2 用药回访, 3 沉睡唤醒) and waits for its rows. */
    protected RecyclerView open(int entry, int listId) throws Exception {
        RecyclerView menu = main.findViewById(R.id.homepageChildFragmentRv);
        // After Back the list shown before leaves on the next idle: click once the home page is back.
        waitFor(menu::isShown);
        // The entry is a child index, which is only valid because all 8 entries fit on screen.
        menu.getChildAt(entry).performClick();
        return rows(listId);
    }

    protected RecyclerView rows(int listId) throws Exception {
        // A list with no rows never passes this wait, so an empty state is checked through the
        // page text rather than through rows.
        waitFor(() -> main.findViewById(listId) != null && main.findViewById(listId).isShown()
                && ((RecyclerView) main.findViewById(listId)).getChildCount() > 0);
        return main.findViewById(listId);
    }

    /** The names of a list's rows, shown or scrolled off (its adapter's data). */
    protected static List<String> names(RecyclerView list) {
        // Any other adapter, or none, gives an empty list.
        List<String> names = new ArrayList<>();
        if (list.getAdapter() instanceof HomepageReturnVisitListAdapter) {
            for (HomepageReturnVisitListBean.DataBean row : ((HomepageReturnVisitListAdapter) list.getAdapter()).dataList) {
                names.add(row.getName());
            }
        } else if (list.getAdapter() instanceof HomepageReturnVisitSearchListAdapter) {
            for (HomepageReturnVisitSearchListBean.DataBean row : ((HomepageReturnVisitSearchListAdapter) list.getAdapter()).dataList) {
                names.add(row.getName());
            }
        }
        return names;
    }

    /** Opens the filter sheet from the list's toolbar menu, clicks the chips and confirms. */
    protected void filter(int toolbarId, String... chips) {
        ((Toolbar) main.findViewById(toolbarId)).getMenu().performIdentifierAction(R.id.screenMenuScreen, 0);
        // The filter sheet is read as a dialog window, so each chip is looked up inside its decor
        // view.
        idle();
        View sheet = dialog().getWindow().getDecorView();
        for (String chip : chips) {
            // Chips are found by exact text; a chip text missing from the sheet leaves find
            // returning null.
            find(sheet, chip).performClick();
            idle();
        }
        // Chip clicks apply only once the sheet's confirm button is pressed.
        sheet.findViewById(R.id.screenBottomSheetDialogMbEnsure).performClick();
        idle();
    }

    /** Waits for the member detail screen to show the member's name. */
    protected void waitForDetail(String name) throws Exception {
        // The null check covers the time before the detail screen exists; contentEquals compares
        // the shown CharSequence without converting it.
        waitFor(() -> main.findViewById(R.id.homepageReturnVisitDetailFragmentTvName) != null
                && name.contentEquals(((TextView) main.findViewById(R.id.homepageReturnVisitDetailFragmentTvName)).getText()));
    }

    protected static Model.Member member(int id) {
        // Member ids start at 1, so member(3) reads index 2 of the server's list.
        return server.state().members.get(id - 1);
    }

    protected static View find(View root, String text) {
        // Buttons and chips are TextViews too, so any view with that exact text can match.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        // Depth first in child order; the first match wins, and a leaf view ends the loop at once.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static EditText editText(View root) {
        // The search box is a wrapper view, so the EditText inside it is reached by walking its
        // children.
        if (root instanceof EditText) {
            return (EditText) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
