/*
 * Robolectric tests of the four visit lists behind the home menu: each test signs in through
 * VisitsHarness, opens one list by its menu entry and compares the names in that list's adapter
 * with the members the test server holds. Filters are set by clicking chips in the filter sheet,
 * so every expected name list depends on the server's starting members. Several tests change the
 * server state while the activity runs (an added SMS record, a removed token, a failed next
 * request, copied members) to check pull-down refresh, the retry page and pull-up paging. Each
 * list shows 20 rows per load, which is why the paging tests wait for exactly 20 before pulling
 * up.
 */
package visits;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomappbar.BottomAppBar;

import com.lalala.lalala.R;

import org.junit.Test;
import org.litepal.LitePal;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Collections;

import backend.Model;
import module.homepage.adapter.HomepageReturnVisitListAdapter;
import module.homepage.database.HomepageReturnVisitSearchRecordTable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J7-J10: the four visit lists of the home page, their filters, search, and list states. */
public class VisitListsTest extends VisitsHarness {

    @Test
    public void activityNoticeListsMembersNotYetNotifiedAndFilters() throws Exception {
        signIn();
        RecyclerView list = open(0, R.id.activityNoticeFragmentRv);
        // names reads the adapter's data, so 19 counts every row, not only the children laid out
        // on screen.
        assertEquals(19, names(list).size());
        assertFalse(names(list).contains("何亮"));
        // 全选 after scrolling down selects the rows scrolled off as well.
        list.scrollToPosition(12);
        idle();
        // After scrolling to position 12, child 0 is a row from further down, so the long click
        // starts the selection away from the top.
        list.getChildAt(0).performLongClick();
        idle();
        ((BottomAppBar) main.findViewById(R.id.activityNoticeFragmentBab)).getMenu().performIdentifierAction(R.id.homepageMenuSelectAll, 0);
        idle();
        // ids holds the selected rows; 19 shows that rows never bound to a view were selected as
        // well.
        assertEquals(19, ((HomepageReturnVisitListAdapter) list.getAdapter()).ids.size());
        main.onBackPressed();
        idle();
        filter(R.id.activityNoticeFragmentMt, "1～3个月");
        waitFor(() -> names(list).equals(Arrays.asList("刘洋", "杨磊", "吴刚", "高鹏")));
        // 重置 is clicked first to drop the 1～3个月 chip, so only 女 and 60岁以上 apply and the list
        // narrows to two.
        filter(R.id.activityNoticeFragmentMt, "重置", "女", "60岁以上");
        waitFor(() -> names(list).equals(Arrays.asList("李娜", "赵敏")));

        // Another clerk notifies 李娜; pulling the list down brings the server's list again.
        Model.Rec sms = new Model.Rec();
        sms.kind = 4;
        sms.time = LocalDateTime.now();
        // member(3) is the server's third member, 李娜; with this record added, she should no longer
        // be due a notice.
        member(3).sms.add(sms);
        ((SmartRefreshLayout) main.findViewById(R.id.activityNoticeFragmentSrl)).autoRefresh();
        // The refreshed list is still filtered: only 赵敏 remains of the two filtered rows, not the
        // full list minus one.
        waitFor(() -> names(list).equals(Collections.singletonList("赵敏")));
    }

    @Test
    public void dailyCareShowsBirthdaysThenHolidayGreetings() throws Exception {
        signIn();
        RecyclerView list = open(1, R.id.dailyCareFragmentRv);
        assertEquals(Arrays.asList("张伟", "王芳", "李娜"), names(list));
        // The tip is built from member 1's birth value, so it follows the server's data and not a
        // fixed date.
        assertTrue(texts(list).contains("温馨提示：" + member(1).birth + " 今天生日"));
        filter(R.id.dailyCareFragmentMt, "节日祝福");
        // 20 is the whole greeting list here; the load-more test adds 17 copies of one member and
        // then expects 37.
        waitFor(() -> names(list).size() == 20);
        // 重置 shows 生日祝福 again: the list and its SMS screen go back to birthdays.
        filter(R.id.dailyCareFragmentMt, "重置");
        waitFor(() -> names(list).equals(Arrays.asList("张伟", "王芳", "李娜")));
        list.getChildAt(0).performLongClick();
        idle();
        main.findViewById(R.id.dailyCareFragmentCfab).performClick();
        idle();
        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The SMS screen opened after the dialog must carry the birthday text, so 重置 has to switch
        // the mode back and not only the rows.
        assertTrue(texts(follow(main).getWindow().getDecorView()).contains("祝您生日快乐！"));
    }

    @Test
    public void drugReturnVisitListsDueFollowUpsAndOpensAMember() throws Exception {
        signIn();
        RecyclerView list = open(2, R.id.drugReturnVisitFragmentRv);
        assertEquals(Arrays.asList("刘洋", "陈静", "黄强", "高鹏"), names(list));
        // Rows keep the order asserted just above, so child 1 is 陈静.
        list.getChildAt(1).performClick();
        waitForDetail("陈静");
        // The detail screen shows the phone in masked form, so the masked text is what is matched.
        assertTrue(texts(main.getWindow().getDecorView()).containsAll(Arrays.asList("139****0005", "M0005", "和平路5号")));
    }

    @Test
    public void wakeUpListsDormantMembersBySleepTime() throws Exception {
        signIn();
        RecyclerView list = open(3, R.id.wakeUpInDeepSleepFragmentRv);
        assertEquals(Arrays.asList("刘洋", "杨磊", "黄强", "周丽", "吴刚", "高鹏"), names(list));
        filter(R.id.wakeUpInDeepSleepFragmentMt, "6个月");
        // Of the six dormant members, only 周丽 passes the 6个月 filter.
        waitFor(() -> names(list).equals(Collections.singletonList("周丽")));
    }

    @Test
    public void searchFindsInTheCategoryAndKeepsItsHistory() throws Exception {
        signIn();
        open(2, R.id.drugReturnVisitFragmentRv);
        main.findViewById(R.id.drugReturnVisitFragmentDctvSearch).performClick();
        idle();
        View history = main.findViewById(R.id.homepageReturnVisitSearchFragmentLl);
        // The history area is already shown before any search has been made.
        assertTrue(history.isShown());
        EditText box = editText(main.findViewById(R.id.homepageReturnVisitSearchFragmentJt));
        box.setText("刘");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The result list may not exist yet, so the condition checks for null before it reads
        // names.
        waitFor(() -> main.findViewById(R.id.homepageReturnVisitSearchFragmentRv) != null
                && names(main.findViewById(R.id.homepageReturnVisitSearchFragmentRv)).equals(Collections.singletonList("刘洋")));
        // Searches made from the drug list are stored with classification "3"; the stored record
        // is the typed text.
        assertEquals("刘", LitePal.where("classification = ?", "3").find(HomepageReturnVisitSearchRecordTable.class).get(0).getRecord());

        main.onBackPressed();
        idle();
        // Back from the results returns to the same history view, now holding the saved query.
        assertTrue(history.isShown());
        assertEquals(Collections.singletonList("刘"), texts(main.findViewById(R.id.homepageReturnVisitSearchFragmentCg)));
        main.findViewById(R.id.homepageReturnVisitSearchFragmentIb).performClick();
        idle();
        assertEquals(main.getString(R.string.searchHistoryCleared), lastToast());
        assertEquals(0, ((android.view.ViewGroup) main.findViewById(R.id.homepageReturnVisitSearchFragmentCg)).getChildCount());
        // findAll has no filter, so clearing must leave no record of any classification.
        assertEquals(0, LitePal.findAll(HomepageReturnVisitSearchRecordTable.class).size());
    }

    @Test
    public void aFilterThatMatchesNobodyShowsTheEmptyState() throws Exception {
        signIn();
        open(0, R.id.activityNoticeFragmentRv);
        // 男 together with 18岁以下 matches nobody, so the list goes to its empty state instead of
        // keeping old rows.
        filter(R.id.activityNoticeFragmentMt, "男", "18岁以下");
        waitFor(() -> texts(main.getWindow().getDecorView()).contains("暂无数据"));
    }

    @Test
    public void aFailedCodeShowsRetryWhichReloads() throws Exception {
        signIn();
        // With the token gone from the server, the next request fails, and its message 无token is
        // shown as a toast.
        server.state().tokens.remove(token);
        ((RecyclerView) main.findViewById(R.id.homepageChildFragmentRv)).getChildAt(3).performClick();
        waitFor(() -> main.findViewById(R.id.statusRetryMb) != null);
        assertEquals("无token", lastToast());
        server.state().tokens.put(token, 1);
        main.findViewById(R.id.statusRetryMb).performClick();
        // Retry reloads the same list; 6 is its full length, as in the wake-up test.
        assertEquals(6, names(rows(R.id.wakeUpInDeepSleepFragmentRv)).size());
    }

    /** A pull-up that fails (or finds no network) keeps the rows, and the next one brings the page it missed. */
    @Test
    public void aFailedLoadMoreBringsTheSamePageOnTheNextPull() throws Exception {
        // 17 copies of 刘洋: 36 members to notify, 37 holiday greetings, 21 follow-ups.
        copyMember(4, 17);
        signIn();
        RecyclerView notice = open(0, R.id.activityNoticeFragmentRv);
        // 36 notices give a first page of 20 and a second of 16.
        loadMoreAfterAFailure(notice, R.id.activityNoticeFragmentSrl, "/api/return-visit/activity-notice/", 36);
        main.onBackPressed();
        idle();

        RecyclerView care = open(1, R.id.dailyCareFragmentRv);
        filter(R.id.dailyCareFragmentMt, "节日祝福");
        waitFor(() -> names(care).size() == 20);
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network the pull-up fails before any request is made.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        loadMore(main.findViewById(R.id.dailyCareFragmentSrl));
        // The list stays on screen with its rows and is not replaced by a status page.
        assertTrue(care.isShown());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        loadMoreAfterAFailure(care, R.id.dailyCareFragmentSrl, "/api/return-visit/daily-care/", 37);
        main.onBackPressed();
        idle();

        RecyclerView drug = open(2, R.id.drugReturnVisitFragmentRv);
        // 21 follow-ups give a second page of only one row, so 21 proves that page came.
        loadMoreAfterAFailure(drug, R.id.drugReturnVisitFragmentSrl, "/api/return-visit/drug/", 21);
    }

    /** A pull-down that fails shows 重试; retrying shows the list once, not its rows twice. */
    @Test
    public void aFailedRefreshRetriedShowsEachRowOnce() throws Exception {
        signIn();
        RecyclerView notice = open(0, R.id.activityNoticeFragmentRv);
        // failNext makes only the next request to this path fail, so the retry that follows
        // succeeds.
        server.failNext("/api/return-visit/activity-notice/");
        ((SmartRefreshLayout) main.findViewById(R.id.activityNoticeFragmentSrl)).autoRefresh();
        waitFor(() -> main.findViewById(R.id.statusRetryMb) != null && main.findViewById(R.id.statusRetryMb).isShown());
        main.findViewById(R.id.statusRetryMb).performClick();
        waitFor(() -> notice.isShown() && names(notice).size() > 0);
        // 19 and not 38: the retry must replace the rows, not append the list a second time.
        assertEquals(19, names(notice).size());
    }

    /**
     * A failed pull-up must keep the 20 rows and leave the next page unread; e.g. with all = 36,
     * the second pull has to bring rows 21 to 36.
     */
    private void loadMoreAfterAFailure(RecyclerView list, int layoutId, String path, int all) throws Exception {
        waitFor(() -> names(list).size() == 20);
        server.failNext(path);
        loadMore(main.findViewById(layoutId));
        assertEquals(20, names(list).size());
        loadMore(main.findViewById(layoutId));
        waitFor(() -> names(list).size() == all);
    }
}
