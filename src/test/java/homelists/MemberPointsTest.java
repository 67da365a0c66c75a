/*
 * Checks the member points search. search opens 会员积分 from the home page, checks the first member
 * row, opens the search fragment and submits a keyword the way the keyboard's search key would. A
 * card number finds one member, is saved as a search record and opens that member's ledger. A
 * keyword with no match shows the empty state.
 */
package homelists;

import android.view.inputmethod.EditorInfo;

import com.lalala.lalala.MainActivity;
import com.lalala.lalala.R;

import org.junit.Test;

import module.homepage.memberintegration.MemberIntegrationFragment;
import module.homepage.memberintegration.database.MemberIntegrationSearchRecordTable;
import module.homepage.memberintegration.fragment.MemberIntegrationDetailFragment;
import module.homepage.memberintegration.fragment.MemberIntegrationSearchFragment;

import org.litepal.LitePal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MemberPointsTest extends SignedIn {

    /**
     * Set by search. The tests use it after search returns, to find fragments that open later
     * under the same activity.
     */
    private MainActivity main;

    private MemberIntegrationSearchFragment search(String keyword) throws Exception {
        main = openHomeEntry("会员积分");
        waitFor(() -> fragment(main, MemberIntegrationFragment.class) != null);
        MemberIntegrationFragment points = fragment(main, MemberIntegrationFragment.class);
        waitFor(() -> points.memberIntegrationFragmentRv.getChildCount() > 0);
        // The first row before any search shows name, level, card number and points.
        assertEquals("[张伟, 金卡会员, M0001, 38.0]", texts(points.memberIntegrationFragmentRv.getChildAt(0)).toString());
        main.findViewById(R.id.memberIntegrationFragmentDctvSearch).performClick();
        waitFor(() -> fragment(main, MemberIntegrationSearchFragment.class) != null);
        MemberIntegrationSearchFragment search = fragment(main, MemberIntegrationSearchFragment.class);
        search.searchEditText.setText(keyword);
        // Sends the editor action the search key would send, and the fragment's listener runs the
        // search.
        search.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return search;
    }

    @Test
    public void searchByCardOpensTheMembersLedger() throws Exception {
        MemberIntegrationSearchFragment search = search("M0001");
        waitFor(() -> items(search.memberIntegrationSearchFragmentRv) > 0);
        assertEquals(1, items(search.memberIntegrationSearchFragmentRv));
        // The keyword is saved as a LitePal search record once it has been searched.
        assertEquals("M0001", LitePal.findFirst(MemberIntegrationSearchRecordTable.class).getRecord());

        search.memberIntegrationSearchFragmentRv.getChildAt(0).performClick();
        waitFor(() -> fragment(main, MemberIntegrationDetailFragment.class) != null);
        MemberIntegrationDetailFragment detail = fragment(main, MemberIntegrationDetailFragment.class);
        // Waits for one ledger entry to show before checking the rest, since the detail loads
        // after the click.
        waitFor(() -> texts(detail.getView()).contains("板蓝根颗粒"));
        // The balance is the sum of the ledger: 8 + 30 points.
        assertTrue(texts(detail.getView()).containsAll(java.util.Arrays.asList("38.0", "复方甘草片", "8积分", "30积分")));
    }

    @Test
    public void searchWithNoMatchShowsTheEmptyState() throws Exception {
        MemberIntegrationSearchFragment search = search("无此人");
        waitFor(() -> texts(search.getView()).contains("暂无数据"));
        // Checks the adapter as well as the screen: the empty-state text shows and the adapter
        // holds no item.
        assertEquals(0, search.adapter.getItemCount());
    }
}
