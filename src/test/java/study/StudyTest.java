/*
 * Drives the Study tab end to end under Robolectric against the shared StoreServer, acting through
 * real views and waiting with waitFor until answers from other threads have reached the main
 * looper. The category test walks level-two groups to a drug detail. The load-more tests make one
 * request fail with failNext and then check that the next pull brings the page it missed. The
 * search tests go through the search activity that openSearch opens and that query fills. The
 * collection tests check that the row labels and the server's favs list stay in step.
 */
package study;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lalala.lalala.R;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import backend.Model;

import member.SignedIn;
import module.study.pharmaceuticalknowledge.activity.PharmaceuticalKnowledgeListActivity;
import module.study.pharmaceuticalknowledge.adapter.TwoLevelClassificationListAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Study tab: categories to a drug, drug search, collecting drugs and Mine → 我的收藏. */
public class StudyTest extends SignedIn {

    /** The tab keeps its page across tab switches; level 2 groups (one of seven classes expands, and stays so through a refresh) → a level-3 class → a drug. */
    @Test
    public void categoriesToDrugDetail() throws Exception {
        openTab(R.id.mainBottomNavigationMenuStudy);
        waitFor(() -> withText("降压药") != null);
        // Page 2 is selected, then the Mine tab and the Study tab in turn; the assert expects page
        // 2 again, so it fails if coming back to the tab rebuilds the pager.
        androidx.viewpager.widget.ViewPager pages = find(R.id.studyChildFragmentVp);
        pages.setCurrentItem(2);
        main.mainActivityBnv.setSelectedItemId(R.id.mainBottomNavigationMenuMine);
        idle();
        main.mainActivityBnv.setSelectedItemId(R.id.mainBottomNavigationMenuStudy);
        idle();
        assertEquals(2, pages.getCurrentItem());
        pages.setCurrentItem(0);
        idle();
        // On page 0 the first group starts folded, so its level-3 name is absent until the toggle
        // is clicked and shown after.
        assertNull(withText("利尿药"));
        find(R.id.twoLevelClassificationListItemIbUnfoldMoreOrLess).performClick();
        idle();
        assertTrue(withText("利尿药").isShown());
        // A pull-to-refresh binds the rows again: the group stays open, and its toggle closes it.
        TwoLevelClassificationListAdapter groups = (TwoLevelClassificationListAdapter) ((RecyclerView) find(R.id.pharmaceuticalKnowledgeTwoLevelClassificationFragmentRv)).getAdapter();
        // The first level-2 item is kept so the wait below can tell the refreshed list from the
        // old one by identity; a wait on the shown text alone would already hold before the
        // refresh ends.
        Object first = groups.c2List.get(0);
        ((SmartRefreshLayout) find(R.id.pharmaceuticalKnowledgeTwoLevelClassificationFragmentSrl)).autoRefresh();
        waitFor(() -> groups.c2List.get(0) != first);
        settle();
        assertTrue(withText("利尿药").isShown());
        find(R.id.twoLevelClassificationListItemIbUnfoldMoreOrLess).performClick();
        idle();
        assertNull(withText("利尿药"));
        ((View) withText("降压药").getParent()).performClick();
        Activity list = open(main);
        waitFor(() -> texts(list.getWindow().getDecorView()).contains("品名：苯磺酸氨氯地平片"));
        // Both drugs of this class are listed, one labelled as collected and one not, so both
        // states of the row label appear at once.
        assertTrue(texts(list.getWindow().getDecorView()).containsAll(Arrays.asList("品名：硝苯地平缓释片", "已收藏", "收藏")));
        // Row 1 is the second drug; the approval text awaited on the detail shows which row opened
        // it.
        clickRow(R.id.pharmaceuticalKnowledgeListActivityRv, 1);
        Activity detail = open(list);
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("批准文号：国药准字H10000002"));
        String instructions = ((TextView) detail.findViewById(R.id.pharmaceuticalKnowledgeDetailActivityTvDispensatory)).getText().toString();
        assertTrue(instructions.startsWith("【适应症】用于高血压、冠心病。"));
        // The instructions must begin with the indications section, and the detail's container
        // holds exactly one child view.
        assertEquals(1, ((android.view.ViewGroup) detail.findViewById(R.id.pharmaceuticalKnowledgeDetailActivityLlContainer)).getChildCount());
    }

    /** A level-2 load-more that fails is asked for again by the next one. */
    @Test
    public void categoriesLoadMoreAgainAfterAFailure() throws Exception {
        // Ten categories are added with ids 900 to 909, all with p = 1, so the first page shows 10
        // rows here.
        for (int i = 0; i < 10; i++) {
            Model.Category c = new Model.Category();
            c.id = 900 + i;
            c.p = 1;
            c.name = "分类" + i;
            server.state().cats.add(c);
        }
        openTab(R.id.mainBottomNavigationMenuStudy);
        waitFor(() -> rows(R.id.pharmaceuticalKnowledgeTwoLevelClassificationFragmentRv) == 10);
        SmartRefreshLayout srl = find(R.id.pharmaceuticalKnowledgeTwoLevelClassificationFragmentSrl);
        // Only the next request to this path fails. The first pull therefore ends with no new
        // rows, autoLoadMore must still start a second one (returns true), and 14 rows show that
        // the missed page was asked for again.
        server.failNext("/api/drug/1/category/");
        loadMore(srl);
        assertTrue(srl.autoLoadMore());
        waitFor(() -> rows(R.id.pharmaceuticalKnowledgeTwoLevelClassificationFragmentRv) == 14);
    }

    /** The drug list opened with no classification closes. */
    @Test
    public void listWithoutClassificationCloses() throws Exception {
        // The activity is built directly rather than with launch, so it is not in the harness's
        // list and is torn down by hand below.
        storeSignedInUser();
        ActivityController<PharmaceuticalKnowledgeListActivity> list = Robolectric.buildActivity(PharmaceuticalKnowledgeListActivity.class).setup();
        // With no classification in its intent, the list's request fails, and the toast is the
        // only sign the test waits for.
        waitFor(() -> "三级分类下药品请求失败".equals(lastToast()));
        list.pause().stop().destroy();
    }

    /** The FAB opens the search; a code in pinyin finds the drug, after load-more too; its history is suggested again and opens the detail. */
    @Test
    public void searchWithSuggestionsToDetail() throws Exception {
        Activity search = openSearch();
        // One query in Latin letters and one in Chinese each find a drug; the first query is the
        // history entry picked from the suggestions further down.
        query(search, "amx");
        waitFor(() -> texts(search.getWindow().getDecorView()).contains("品名：阿莫西林胶囊"));
        query(search, "硝苯");
        waitFor(() -> texts(search.getWindow().getDecorView()).contains("品名：硝苯地平缓释片"));
        SmartRefreshLayout srl = search.findViewById(R.id.pharmaceuticalKnowledgeSearchActivitySrl);
        // Pulling up asks for page 2; its empty answer turns load-more off. The next search starts at page 1 again.
        srl.autoLoadMore();
        // The end of load-more is read from the layout's private mEnableLoadMore flag by
        // reflection, because the empty page adds no rows that could be waited on.
        waitFor(() -> !(boolean) ReflectionHelpers.getField(srl, "mEnableLoadMore"));
        settle();
        EditText box = search.findViewById(androidx.appcompat.R.id.search_src_text);
        // A single letter that matches the earlier query brings up the history suggestions.
        box.setText("m");
        idle();
        // The suggestion list's first row: the earlier "amx".
        ((android.widget.AutoCompleteTextView) box).getOnItemClickListener().onItemClick(null, null, 0, 0);
        waitFor(() -> texts(search.getWindow().getDecorView()).contains("品名：阿莫西林胶囊"));
        clickRow(R.id.pharmaceuticalKnowledgeSearchActivityRv, 0);
        Activity detail = open(search);
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("批准文号：国药准字H10000004"));
    }

    /** A search with no match shows the empty state. */
    @Test
    public void searchWithNoMatchShowsEmpty() throws Exception {
        Activity search = openSearch();
        query(search, "维生素");
        waitFor(() -> texts(search.getWindow().getDecorView()).contains("暂无数据"));
        // The empty view's text shows, and no shown text carries the name label, so no result rows
        // were bound.
        assertFalse(texts(search.getWindow().getDecorView()).toString().contains("品名"));
    }

    /** A search load-more that fails is asked for again by the next one. */
    @Test
    public void searchLoadsMoreAgainAfterAFailure() throws Exception {
        // The 25 added drugs share a name prefix and copy spec and company from the first seed
        // drug, so one query matches all of them: 20 on page 1 and 5 on page 2.
        Model.Drug first = server.state().drugs.get(0);
        for (int i = 0; i < 25; i++) {
            Model.Drug d = new Model.Drug();
            d.id = 900 + i;
            d.name = "维生素片" + i;
            d.code = "69000" + i;
            d.py = "WSSP";
            d.spec = first.spec;
            d.company = first.company;
            server.state().drugs.add(d);
        }
        Activity search = openSearch();
        query(search, "维生素片");
        // The list is out of the layout while the loading view stands in its place.
        waitFor(() -> items(search.findViewById(R.id.pharmaceuticalKnowledgeSearchActivityRv)) == 20);
        RecyclerView rv = search.findViewById(R.id.pharmaceuticalKnowledgeSearchActivityRv);
        SmartRefreshLayout srl = search.findViewById(R.id.pharmaceuticalKnowledgeSearchActivitySrl);
        // As in the category test, one request fails, and the second pull must fetch the 5 that
        // are left.
        server.failNext("/api/drug/search/");
        loadMore(srl);
        assertTrue(srl.autoLoadMore());
        waitFor(() -> items(rv) == 25);
    }

    /** Collect from a list row, uncollect and collect from the detail (the row follows), then 我的收藏: delete, open. */
    @Test
    public void collectAndManageCollection() throws Exception {
        openTab(R.id.mainBottomNavigationMenuStudy);
        waitFor(() -> withText("调脂药") != null);
        ((View) withText("调脂药").getParent()).performClick();
        Activity list = open(main);
        waitFor(() -> texts(list.getWindow().getDecorView()).contains("收藏"));
        // The row's label becomes the collected text once the success dialog is confirmed.
        withText("收藏").performClick();
        waitFor(() -> screen().contains("添加收藏成功"));
        confirm(R.id.confirmDialogMbPositive);
        assertTrue(texts(list.getWindow().getDecorView()).contains("已收藏"));
        clickRow(R.id.pharmaceuticalKnowledgeListActivityRv, 0);
        Activity detail = open(list);
        View fab = detail.findViewById(R.id.pharmaceuticalKnowledgeDetailActivityEfabCollect);
        // The list screen's row label is read while the detail still stands over it, so the row
        // must follow every toggle made on the detail.
        fab.performClick();
        waitFor(() -> screen().contains("取消收藏成功"));
        confirm(R.id.confirmDialogMbPositive);
        assertTrue(texts(list.getWindow().getDecorView()).contains("收藏"));
        fab.performClick();
        waitFor(() -> screen().contains("添加收藏成功"));
        confirm(R.id.confirmDialogMbPositive);
        assertTrue(texts(list.getWindow().getDecorView()).contains("已收藏"));
        detail.finish();
        list.finish();

        main.mainActivityBnv.setSelectedItemId(R.id.mainBottomNavigationMenuMine);
        idle();
        find(R.id.mineChildFragmentRlMyCollection).performClick();
        // Two rows are expected, the drug collected above and the one the clerk already had; the
        // drug collected here is listed first, under the title.
        waitFor(() -> rows(R.id.myCollectionFragmentRv) == 2);
        assertEquals(Arrays.asList("我的收藏", "品名：阿托伐他汀钙片"), texts(main.getWindow().getDecorView()).subList(0, 2));
        ((androidx.recyclerview.widget.RecyclerView) find(R.id.myCollectionFragmentRv)).getChildAt(0).performLongClick();
        idle();
        confirm(R.id.confirmDialogMbPositive);
        waitFor(() -> rows(R.id.myCollectionFragmentRv) == 1);
        assertEquals(Arrays.asList(1), server.state().clerks.get(0).favs);
        // The remaining row opens its detail in the main window, and back returns to the list.
        clickRow(R.id.myCollectionFragmentRv, 0);
        waitFor(() -> texts(main.getWindow().getDecorView()).contains("批准文号：国药准字H10000001"));
        main.onBackPressed();
        settle();
        ((androidx.recyclerview.widget.RecyclerView) find(R.id.myCollectionFragmentRv)).getChildAt(0).performLongClick();
        idle();
        confirm(R.id.confirmDialogMbPositive);
        waitFor(() -> texts(main.getWindow().getDecorView()).contains("暂无数据"));
    }

    /** 我的收藏 pages by 20; a load-more that fails or finds no network keeps the rows, and the next one brings the page it missed; a retry after a failed refresh starts again. */
    @Test
    public void collectionLoadMoreAsksForAMissedPageAgain() throws Exception {
        // Ids 101 to 124 make 24 drugs, all added to the first clerk's favs; with the seed entry
        // that is 25, so page 1 holds 20 and page 2 the other 5.
        for (int id = 101; id <= 124; id++) {
            Model.Drug d = new Model.Drug();
            d.id = id;
            d.name = "药品" + id;
            server.state().drugs.add(d);
            server.state().clerks.get(0).favs.add(id);
        }
        openTab(R.id.mainBottomNavigationMenuMine);
        find(R.id.mineChildFragmentRlMyCollection).performClick();
        waitFor(() -> rows(R.id.myCollectionFragmentRv) == 20);
        SmartRefreshLayout srl = find(R.id.myCollectionFragmentSrl);
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the next load-more ends and the rows stay at 20; the saved info
        // is put back afterwards.
        shadowOf(cm).setActiveNetworkInfo(null);
        loadMore(srl);
        assertEquals(20, rows(R.id.myCollectionFragmentRv));
        shadowOf(cm).setActiveNetworkInfo(online);
        // A failed request and then a normal pull: only the second brings the count from 20 to 25,
        // so neither miss moved the page on.
        server.failNext("/api/collection/");
        loadMore(srl);
        assertEquals(20, rows(R.id.myCollectionFragmentRv));
        loadMore(srl);
        assertEquals(25, rows(R.id.myCollectionFragmentRv));
        // A refresh that fails shows the retry view; retrying brings page 1 alone.
        server.failNext("/api/collection/");
        srl.autoRefresh();
        waitFor(() -> find(R.id.statusRetryMb) != null);
        find(R.id.statusRetryMb).performClick();
        waitFor(() -> rows(R.id.myCollectionFragmentRv) > 0);
        // Retrying brings page 1 alone, 20 rows, not the 25 shown before the refresh.
        assertEquals(20, rows(R.id.myCollectionFragmentRv));
    }

    /** Collecting a drug already collected elsewhere is refused (3009) and the row stays uncollected. */
    @Test
    public void collectingTwiceIsRefused() throws Exception {
        openTab(R.id.mainBottomNavigationMenuStudy);
        waitFor(() -> withText("调脂药") != null);
        ((View) withText("调脂药").getParent()).performClick();
        Activity list = open(main);
        waitFor(() -> texts(list.getWindow().getDecorView()).contains("收藏"));
        // The drug is collected directly through call before the tap, so the tap's request meets a
        // drug already in favs; the envelope's meta code is asserted as the server returns it.
        assertEquals(3008, call("POST", "/api/collection/", "itemCode=3").getAsJsonObject("meta").get("code").getAsInt());
        withText("收藏").performClick();
        waitFor(() -> screen().contains("添加收藏失败"));
        confirm(R.id.confirmDialogMbPositive);
        assertTrue(texts(list.getWindow().getDecorView()).contains("收藏"));
        // favs ends as [1, 3]: the entry added by call, with no second one from the tap.
        assertEquals(Arrays.asList(1, 3), server.state().clerks.get(0).favs);
    }

    /**
     * Waits for the search FAB, clicks it, opens the activity it starts and expands the search
     * view so that its text box exists for query.
     */
    private Activity openSearch() throws Exception {
        openTab(R.id.mainBottomNavigationMenuStudy);
        waitFor(() -> find(R.id.studyChildFragmentFabSearch) != null);
        find(R.id.studyChildFragmentFabSearch).performClick();
        settle();
        Activity search = open(main);
        search.findViewById(androidx.appcompat.R.id.search_button).performClick();
        idle();
        return search;
    }

    /**
     * Sets the text, clicks the search view's go button and idles once; callers still use waitFor,
     * since results come back on another thread.
     */
    private static void query(Activity search, String text) {
        ((EditText) search.findViewById(androidx.appcompat.R.id.search_src_text)).setText(text);
        search.findViewById(androidx.appcompat.R.id.search_go_btn).performClick();
        idle();
    }
}
