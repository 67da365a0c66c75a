/*
 * Drives the Members tab of MainActivity against the seeded backend state held by server. It uses
 * the window-wide view helpers of member.SignedIn. Each test opens the tab, waits until the list
 * it needs has rows, then clicks through popups, bottom sheets, dialogs and forms in whichever
 * window is on top. Member names are read from the MemberListAdapter's data rather than from
 * views, so rows scrolled out of sight still count. Some tests change server.state() first, by
 * nulling grades, adding members or queuing failures. The 20-row first page over 20 seeded members
 * gives the counts 20, 21 and 25 their meaning.
 */
package member;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lalala.lalala.MainActivity;
import com.lalala.lalala.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import backend.Model;

import module.member.adapter.MemberListAdapter;
import module.member.bean.MemberListBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Members tab: browse, order, filter and detail; search; register. */
public class MembersTest extends SignedIn {

    /** 全部 lists the first page, 活跃度 high→low orders by the stored score, a row opens the detail. */
    @Test
    public void browseByActivityToDetail() throws Exception {
        openTab(R.id.mainBottomNavigationMenuMember);
        // A full first page is 20 rows, and in the default order "张伟" comes first.
        waitFor(() -> rows(R.id.memberAllFragmentRv) == 20);
        assertEquals("张伟", names(R.id.memberAllFragmentRv).get(0));
        // Opens the liveness popup and picks high-to-low, which fills a separate list with its own
        // id.
        find(R.id.memberChildFragmentMbLiveness).performClick();
        idle();
        find(R.id.popupWindowMemberLivenessMbFromHighToLow).performClick();
        waitFor(() -> rows(R.id.memberLivenessFragmentRv) == 20);
        assertEquals(Arrays.asList("赵敏", "胡军", "张伟"), names(R.id.memberLivenessFragmentRv).subList(0, 3));
        clickRow(R.id.memberLivenessFragmentRv, 0);
        // The detail screen is recognised by the card number of the member in row 0.
        waitFor(() -> screen().contains("M0007"));
        ((View) withText("消费明细").getParent()).performClick();
        idle();
        // The consumption-detail row is opened by clicking the parent of its label, and the screen
        // must then show a purchased item.
        assertTrue(screen().contains("品名：苯磺酸氨氯地平片"));
    }

    /** 回访状态 shows its visit groups; the filter sheet with 女 and one grade (from MEMBER_GRADE) lists just those members. */
    @Test
    public void filterByGenderAndGrade() throws Exception {
        openTab(R.id.mainBottomNavigationMenuMember);
        waitFor(() -> rows(R.id.memberAllFragmentRv) > 0);
        find(R.id.memberChildFragmentMbScreen).performClick();
        idle();
        RecyclerView sheet = find(R.id.screenBottomSheetDialogRv);
        // 回访状态 decides which visit groups show: none before a choice, then those of 是 or of 否.
        assertEquals(Collections.emptyList(), visitGroups(sheet));
        withText("是").performClick();
        idle();
        assertEquals(Arrays.asList("短信已回访", "电话已回访"), visitGroups(sheet));
        withText("否").performClick();
        idle();
        assertEquals(Arrays.asList("短信未回访", "电话未回访"), visitGroups(sheet));
        // withText only finds shown views, and RecyclerView only creates views for visible
        // positions, so the sheet is scrolled to its end before the gender and grade options are
        // clicked.
        sheet.scrollToPosition(sheet.getAdapter().getItemCount() - 1);
        idle();
        withText("女").performClick();
        withText("银卡会员").performClick();
        find(R.id.screenBottomSheetDialogMbEnsure).performClick();
        waitFor(() -> rows(R.id.memberScreenFragmentRv) > 0);
        // Only the three members who match both 女 and 银卡会员 may be listed.
        assertEquals(Arrays.asList("王芳", "朱琳", "罗敏"), names(R.id.memberScreenFragmentRv));
    }

    /** Grades answered without their data; the filter with no grade chosen lists every member. */
    @Test
    public void filterWhenGradesComeWithoutData() throws Exception {
        // With grades answered without data, the sheet offers no grade. Confirming it without a
        // choice must still list a full page of 20.
        server.state().grades = null;
        openTab(R.id.mainBottomNavigationMenuMember);
        waitFor(() -> rows(R.id.memberAllFragmentRv) > 0);
        find(R.id.memberChildFragmentMbScreen).performClick();
        idle();
        find(R.id.screenBottomSheetDialogMbEnsure).performClick();
        waitFor(() -> rows(R.id.memberScreenFragmentRv) == 20);
    }

    /** A load-more that fails (broken gateway on 全部, no network on 筛选) stops its spinner, keeps the rows, and the next one brings that page; 重试 after a failed refresh lists page 1 once. */
    @Test
    public void loadMoreAgainAfterAFailure() throws Exception {
        // Five extra members make 25, so page 2 holds exactly 5 rows and can be told apart from a
        // repeated page 1.
        addMembers(5);
        openTab(R.id.mainBottomNavigationMenuMember);
        waitFor(() -> rows(R.id.memberAllFragmentRv) == 20);
        SmartRefreshLayout all = find(R.id.memberAllFragmentSrl);
        // failNext makes the next request to the list path fail. The autoLoadMore that follows
        // must return true and bring the count to 25, so the failed page is neither lost nor
        // skipped.
        server.failNext("/api/member/list/");
        loadMore(all);
        assertTrue(all.autoLoadMore());
        waitFor(() -> rows(R.id.memberAllFragmentRv) == 25);
        // Lets the load-more animation finish before a refresh is started.
        settle();
        server.failNext("/api/member/list/");
        assertTrue(all.autoRefresh());
        // A failed refresh leaves a status view with a retry button. Exactly 20 rows after retry
        // means page 1 was listed once, not appended twice.
        waitFor(() -> find(R.id.statusRetryMb) != null);
        find(R.id.statusRetryMb).performClick();
        waitFor(() -> rows(R.id.memberAllFragmentRv) > 0);
        assertEquals(20, rows(R.id.memberAllFragmentRv));
        find(R.id.memberChildFragmentMbScreen).performClick();
        idle();
        find(R.id.screenBottomSheetDialogMbEnsure).performClick();
        waitFor(() -> rows(R.id.memberScreenFragmentRv) == 20);
        SmartRefreshLayout screen = find(R.id.memberScreenFragmentSrl);
        // Takes the network away by clearing the active network info, keeping the old value so it
        // can be restored.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager net = shadowOf(connectivity);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        net.setActiveNetworkInfo(null);
        loadMore(screen);
        // A load-more without network must leave the 20 rows in place.
        assertEquals(20, rows(R.id.memberScreenFragmentRv));
        net.setActiveNetworkInfo(online);
        assertTrue(screen.autoLoadMore());
        waitFor(() -> rows(R.id.memberScreenFragmentRv) == 25);
        // After the network returns, 25 distinct names prove that the page which failed offline
        // arrived once, with no duplicates.
        assertEquals(25, new HashSet<>(names(R.id.memberScreenFragmentRv)).size());
    }

    /** Empty input is refused; a search lists matches, its history repeats it, a row opens the detail; no match says so. */
    @Test
    public void searchWithHistoryToDetail() throws Exception {
        openTab(R.id.mainBottomNavigationMenuMember);
        waitFor(() -> rows(R.id.memberAllFragmentRv) > 0);
        search("");
        // Submitting empty text is refused with a toast and no list.
        assertEquals("请输入搜索关键字", lastToast());
        submit("芳");
        waitFor(() -> rows(R.id.memberSearchFragmentRv) > 0);
        assertEquals(Arrays.asList("王芳", "林芳"), names(R.id.memberSearchFragmentRv));
        main.onBackPressed();
        settle();
        find(R.id.memberChildFragmentDctvSearch).performClick();
        settle();
        // Tapping the history entry "芳" repeats that search, so the same two matches come back.
        withText("芳").performClick();
        settle();
        waitFor(() -> rows(R.id.memberSearchFragmentRv) > 0);
        // Row 1 is the second match, whose detail is expected to show card M0016.
        clickRow(R.id.memberSearchFragmentRv, 1);
        waitFor(() -> screen().contains("M0016"));
        main.onBackPressed();
        // Two backs close the detail and then the search results.
        main.onBackPressed();
        settle();
        search("不存在");
        waitFor(() -> "暂无符合条件会员".equals(lastToast()));
        main.onBackPressed();
        settle();
        // A removed entry, then a cleared history, stays away when the typed text is erased again.
        find(R.id.memberChildFragmentDctvSearch).performClick();
        settle();
        ((View) withText("芳").getParent()).findViewById(R.id.searchHistoryItemIvDelete).performClick();
        // The history row's delete icon is reached through the parent of the entry's text.
        // Retyping then makes the dialog show its history again, and only "不存在" may remain.
        retype();
        assertEquals(Arrays.asList("不存在"), texts(find(R.id.searchDialogFragmentRv)));
        find(R.id.searchDialogFragmentTvClearSearchHistory).performClick();
        retype();
        assertEquals(Collections.emptyList(), texts(find(R.id.searchDialogFragmentRv)));
    }

    /** Search across a rotation: the search dialog comes back with the new screen and still searches. */
    @Test
    @SuppressWarnings("unchecked")
    public void searchDialogOutlivesRotation() throws Exception {
        openTab(R.id.mainBottomNavigationMenuMember);
        waitFor(() -> rows(R.id.memberAllFragmentRv) > 0);
        find(R.id.memberChildFragmentDctvSearch).performClick();
        settle();
        main.recreate();
        idle();
        // recreate builds a new activity instance, so main is replaced with the one the shadow's
        // controller holds. Later lookups would otherwise go through the destroyed activity.
        main = ((ActivityController<MainActivity>) ReflectionHelpers.getField(shadowOf(main), "controller")).get();
        settle();
        submit("芳");
        waitFor(() -> rows(R.id.memberSearchFragmentRv) > 0);
        assertEquals(Arrays.asList("王芳", "林芳"), names(R.id.memberSearchFragmentRv));
    }

    /** A taken card is refused with its text; a new member with a medical history is registered and listed. */
    @Test
    public void registerWithMedicalHistory() throws Exception {
        openTab(R.id.mainBottomNavigationMenuMember);
        waitFor(() -> rows(R.id.memberAllFragmentRv) > 0);
        openRegister();
        // Card M0001 already belongs to a seeded member, so the first register attempt must be
        // refused.
        fill("钱多多", "M0001", "13912345678");
        find(R.id.memberRegisterFragmentMrbWoman).performClick();
        find(R.id.memberRegisterFragmentRlDateOfBirth).performClick();
        idle();
        // android.R.id.button1 is the positive button of the date picker dialog, which accepts its
        // preset date.
        confirm(android.R.id.button1);
        find(R.id.memberRegisterFragmentRlMedicalHistory).performClick();
        settle();
        find(R.id.memberMedicalHistoryFragmentRlTime).performClick();
        idle();
        confirm(android.R.id.button1);
        ((EditText) find(R.id.memberMedicalHistoryFragmentEtStateOfAnIllness)).setText("高血压");
        ((EditText) find(R.id.memberMedicalHistoryFragmentEtPharmacy)).setText("硝苯地平缓释片");
        ((EditText) find(R.id.memberMedicalHistoryFragmentEtHospital)).setText("市第一医院");
        find(R.id.memberMedicalHistoryFragmentMbSave).performClick();
        // "1条" shows that one medical-history record was added to the form.
        waitFor(() -> screen().contains("1条"));
        find(R.id.memberRegisterFragmentMbRegister).performClick();
        waitFor(() -> screen().contains("会员卡号已存在"));
        confirm(R.id.confirmDialogMbPositive);
        ((EditText) find(R.id.memberRegisterFragmentEtCardNumber)).setText("M0099");
        // After the refusal dialog is closed, the card is changed to M0099 and the form sent
        // again.
        find(R.id.memberRegisterFragmentMbRegister).performClick();
        waitFor(() -> screen().contains("登记成功"));
        confirm(R.id.confirmDialogMbPositive);
        settle();
        find(R.id.memberChildFragmentMbLiveness).performClick();
        idle();
        find(R.id.popupWindowMemberLivenessMbFromLowToHigh).performClick();
        waitFor(() -> rows(R.id.memberLivenessFragmentRv) == 20);
        assertEquals("钱多多", names(R.id.memberLivenessFragmentRv).get(0));
        // Pulling up brings the next page, the one member the first page left out.
        ((SmartRefreshLayout) find(R.id.memberLivenessFragmentSrl)).autoLoadMore();
        waitFor(() -> rows(R.id.memberLivenessFragmentRv) == 21);
        assertEquals(21, new HashSet<>(names(R.id.memberLivenessFragmentRv)).size());
        clickRow(R.id.memberLivenessFragmentRv, 0);
        waitFor(() -> screen().contains("M0099"));
        ((View) withText("病　　史").getParent()).performClick();
        // The label text contains full-width spaces exactly as shown, because withText matches the
        // whole text.
        idle();
        assertTrue(screen().contains("病情：高血压"));
    }

    /** The register form's checks: the Saripaar rules in order, then gender, birth date and phone; nothing is sent. */
    @Test
    public void registerFormRefusesEmptyFields() throws Exception {
        openTab(R.id.mainBottomNavigationMenuMember);
        waitFor(() -> rows(R.id.memberAllFragmentRv) > 0);
        openRegister();
        find(R.id.memberRegisterFragmentMbRegister).performClick();
        // The checks fire in a fixed order: name, card, gender, birth date, phone. Each fill
        // supplies just enough to pass the earlier checks, so "1391234" gets past the card check
        // only to fail the phone check.
        waitFor(() -> "姓名为空".equals(lastToast()));
        fill("钱多多", "", "");
        find(R.id.memberRegisterFragmentMbRegister).performClick();
        waitFor(() -> "卡号为空".equals(lastToast()));
        fill("钱多多", "M0099", "1391234");
        find(R.id.memberRegisterFragmentMbRegister).performClick();
        waitFor(() -> "请选择性别".equals(lastToast()));
        find(R.id.memberRegisterFragmentMrbMan).performClick();
        find(R.id.memberRegisterFragmentMbRegister).performClick();
        waitFor(() -> "请选择出生日期".equals(lastToast()));
        find(R.id.memberRegisterFragmentRlDateOfBirth).performClick();
        idle();
        confirm(android.R.id.button1);
        find(R.id.memberRegisterFragmentMbRegister).performClick();
        waitFor(() -> "请输入正确的手机号".equals(lastToast()));
        // The seed's 20 members are unchanged, so no refused form reached the server.
        assertEquals(20, server.state().members.size());
    }

    /**
     * Opens the search dialog from the tab's search field and then submits the text.
     */
    private void search(String text) throws Exception {
        find(R.id.memberChildFragmentDctvSearch).performClick();
        settle();
        submit(text);
    }

    /**
     * Sets the text and taps the search icon; settle lets the dialog's transition finish.
     */
    private void submit(String text) throws Exception {
        ((EditText) find(R.id.searchDialogFragmentEt)).setText(text);
        find(R.id.searchDialogFragmentIvSearch).performClick();
        settle();
    }

    /** Types a letter into the search box and erases it again. */
    private void retype() throws Exception {
        ((EditText) find(R.id.searchDialogFragmentEt)).setText("x");
        ((EditText) find(R.id.searchDialogFragmentEt)).setText("");
        // Changing the text to "x" and back to empty makes the dialog show its history again;
        // settle lets the list redraw.
        settle();
    }

    private void openRegister() throws Exception {
        withText("登记").performClick();
        settle();
    }

    private void fill(String name, String card, String phone) throws Exception {
        ((EditText) find(R.id.memberRegisterFragmentEtName)).setText(name);
        ((EditText) find(R.id.memberRegisterFragmentEtCardNumber)).setText(card);
        ((EditText) find(R.id.memberRegisterFragmentEtCellphoneNumber)).setText(phone);
    }

    /** Adds members to the clerk's store beyond the seed's 20, so the lists have a second page. */
    private static void addMembers(int count) {
        // Store, gender, grade and birth are copied from the first seeded member, so new members
        // land in the same store and match the same filters. Ids, names, cards and phones are
        // numbered, e.g. i=3 gives id 9003 and mobile "13900000003".
        Model.Member first = server.state().members.get(0);
        for (int i = 0; i < count; i++) {
            Model.Member m = new Model.Member();
            m.id = 9000 + i;
            m.store = first.store;
            m.name = "新会员" + i;
            m.gender = first.gender;
            m.mobile = "1390000000" + i;
            m.card = "N000" + i;
            m.grade = first.grade;
            m.birth = first.birth;
            server.state().members.add(m);
        }
    }

    /**
     * Keeps only the sheet texts that start with "短信" or "电话", the prefixes of the visit-group
     * options.
     */
    private static List<String> visitGroups(RecyclerView sheet) {
        List<String> groups = new ArrayList<>();
        for (String text : texts(sheet)) {
            if (text.startsWith("短信") || text.startsWith("电话")) {
                groups.add(text);
            }
        }
        return groups;
    }

    /**
     * Reads names from the adapter's dataList, so rows not currently bound to views are included.
     * The list must use MemberListAdapter, or the cast fails.
     */
    private static List<String> names(int id) throws Exception {
        List<String> names = new ArrayList<>();
        for (MemberListBean.DataBean row : ((MemberListAdapter) ((RecyclerView) find(id)).getAdapter()).dataList) {
            names.add(row.getName());
        }
        return names;
    }
}
