/*
 * Opens 消费排行 from the home page and checks the ranking against the seed data: the number of ranked
 * members, the first row's rank, name, purchase count and amount, and a later row. It then shows
 * the rule through the help menu item, and opens the first member's purchases in the detail
 * fragment.
 */
package homelists;

import android.widget.TextView;

import com.lalala.lalala.MainActivity;
import com.lalala.lalala.R;

import org.junit.Test;

import module.homepage.consumptionranking.ConsumptionRankingFragment;
import module.homepage.consumptionranking.fragment.ConsumptionDetailFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ConsumptionRankingTest extends SignedIn {

    @Test
    public void rankingShowsItsRuleAndOpensAMembersPurchases() throws Exception {
        MainActivity main = openHomeEntry("消费排行");
        waitFor(() -> fragment(main, ConsumptionRankingFragment.class) != null);
        ConsumptionRankingFragment ranking = fragment(main, ConsumptionRankingFragment.class);
        // Waits for the first rows before asserting the count, because the list fills only after
        // its request returns.
        waitFor(() -> items(ranking.consumptionRankingFragmentRv) > 0);
        // 17 members bought something; 胡军 ranks first with two purchases, 何亮 sixth with one.
        assertEquals(17, items(ranking.consumptionRankingFragmentRv));
        assertEquals("[1, 胡军, 消费次数：2, 消费金额：109.0元]", texts(ranking.consumptionRankingFragmentRv.getChildAt(0)).toString());
        assertTrue(texts(ranking.consumptionRankingFragmentRv.getChildAt(5)).contains("何亮"));

        // Fires the toolbar's menu item directly. The idle lets the rule dialog show.
        ranking.consumptionRankingFragmentMt.getMenu().performIdentifierAction(R.id.helpMenuRule, 0);
        idle();
        TextView rule = dialog().findViewById(android.R.id.message);
        assertTrue(rule.getText().toString().startsWith("排行榜排名"));
        dialog().dismiss();

        // The first row is 胡军, so the detail must list exactly the two purchases counted in that
        // row.
        ranking.consumptionRankingFragmentRv.getChildAt(0).performClick();
        waitFor(() -> fragment(main, ConsumptionDetailFragment.class) != null);
        ConsumptionDetailFragment detail = fragment(main, ConsumptionDetailFragment.class);
        waitFor(() -> items(detail.consumptionFragmentRv) == 2);
        assertTrue(texts(detail.consumptionFragmentRv).contains("品名：阿托伐他汀钙片"));
        // Prices in the detail have two decimals, while the ranking row shows the amount with one.
        assertTrue(texts(detail.consumptionFragmentRv).contains("总价：64.00"));
    }
}
