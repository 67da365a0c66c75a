/*
 * Tests the 慢病管理 screen, where a list of disease classes chooses which members a people fragment
 * shows. Tapping a class reloads the people, and a row opens the return visit detail. A failed
 * load-more keeps the rows, and the next pull brings the page that was missed. Members chosen by
 * long click go to the local SMS screen together with their class. The names and counts come from
 * the seed data.
 */
package homelists;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lalala.lalala.MainActivity;
import com.lalala.lalala.R;

import org.junit.Test;

import module.homepage.fragment.HomepageReturnVisitDetailFragment;
import module.homepage.slowdiseasemanage.fragment.SlowDiseaseManagePeopleFragment;
import module.sms.SmsLocalFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class SlowDiseaseTest extends SignedIn {

    @Test
    public void classTapListsItsMembersAndOpensDetail() throws Exception {
        MainActivity main = openHomeEntry("慢病管理");
        waitFor(() -> main.findViewById(R.id.slowDiseaseManageClassificationFragmentRv) != null);
        RecyclerView classes = main.findViewById(R.id.slowDiseaseManageClassificationFragmentRv);
        // Waits for the class list to show 糖尿病 before touching it.
        waitFor(() -> find(classes, "糖尿病") != null);
        // The first class (高血压) is shown at first.
        RecyclerView first = fragment(main, SlowDiseaseManagePeopleFragment.class).slowDiseaseManagePeopleFragmentRv;
        waitFor(() -> find(first, "李娜") != null);

        find(classes, "糖尿病").performClick();
        // classificationId 2 shows the fragment has switched to the tapped class. The old rows can
        // still be shown until it reloads, so the new rows are waited for as well.
        waitFor(() -> fragment(main, SlowDiseaseManagePeopleFragment.class).classificationId == 2);
        RecyclerView people = fragment(main, SlowDiseaseManagePeopleFragment.class).slowDiseaseManagePeopleFragmentRv;
        waitFor(() -> find(people, "朱琳") != null);
        // Exactly two members have 糖尿病, and 李娜, from the first class, is no longer listed.
        assertEquals(2, items(people));
        assertNull(find(people, "李娜"));

        find(people, "黄强").performClick();
        waitFor(() -> fragment(main, HomepageReturnVisitDetailFragment.class) != null);
        HomepageReturnVisitDetailFragment detail = fragment(main, HomepageReturnVisitDetailFragment.class);
        waitFor(() -> "黄强".equals(detail.homepageReturnVisitDetailFragmentTvName.getText().toString()));
        // The detail opened from this list carries classification 6, the same value the local SMS
        // test expects.
        assertEquals(6, detail.classification);
    }

    /** A pull-up that fails keeps the rows; the next one brings the page it missed. */
    @Test
    public void aFailedLoadMoreBringsTheSamePageOnTheNextPull() throws Exception {
        // 17 copies of 刘洋: 21 members with 高血压.
        copyMember(4, 17);
        MainActivity main = openHomeEntry("慢病管理");
        // A page holds 20 rows, so with 21 members one is left for the second page.
        waitFor(() -> fragment(main, SlowDiseaseManagePeopleFragment.class) != null
                && items(fragment(main, SlowDiseaseManagePeopleFragment.class).slowDiseaseManagePeopleFragmentRv) == 20);
        SlowDiseaseManagePeopleFragment people = fragment(main, SlowDiseaseManagePeopleFragment.class);
        // Makes the next request to the people path fail, so the first pull-up gets an error.
        server.failNext("/api/slow-disease/people/");
        loadMore(people.slowDiseaseManagePeopleFragmentSrl);
        // The failed pull-up leaves the 20 rows in place.
        assertEquals(20, items(people.slowDiseaseManagePeopleFragmentRv));
        loadMore(people.slowDiseaseManagePeopleFragmentSrl);
        // The second pull asks again for the page that failed and adds the 21st member.
        waitFor(() -> items(people.slowDiseaseManagePeopleFragmentRv) == 21);
    }

    /** Members chosen on a class list go to the phone's SMS screen as slow-disease visits. */
    @Test
    public void localSmsOfAClassIsASlowDiseaseVisit() throws Exception {
        MainActivity main = openHomeEntry("慢病管理");
        waitFor(() -> fragment(main, SlowDiseaseManagePeopleFragment.class) != null
                && find(fragment(main, SlowDiseaseManagePeopleFragment.class).slowDiseaseManagePeopleFragmentRv, "李娜") != null);
        SlowDiseaseManagePeopleFragment people = fragment(main, SlowDiseaseManagePeopleFragment.class);
        // The long click starts multi-select with 李娜 chosen. The floating button then asks how to
        // send.
        find(people.slowDiseaseManagePeopleFragmentRv, "李娜").performLongClick();
        idle();
        people.slowDiseaseManagePeopleFragmentCfab.performClick();
        idle();
        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Waits for a classification other than 0, since the fragment can exist before its value
        // is set.
        waitFor(() -> fragment(main, SmsLocalFragment.class) != null && fragment(main, SmsLocalFragment.class).classification != 0);
        assertEquals(6, fragment(main, SmsLocalFragment.class).classification);
    }
}
