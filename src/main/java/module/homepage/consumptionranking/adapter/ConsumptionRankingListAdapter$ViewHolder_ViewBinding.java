/*
 * Finds the four views of one ranking row and assigns them to
 * ConsumptionRankingListAdapter.ViewHolder: its position number, name, consumption count and
 * spending. unbind releases the holder and sets each of those fields back to null.
 */
package module.homepage.consumptionranking.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lalala.lalala.R;

public class ConsumptionRankingListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ConsumptionRankingListAdapter.ViewHolder target;

  @UiThread
  public ConsumptionRankingListAdapter$ViewHolder_ViewBinding(
      ConsumptionRankingListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing from
    // the inflated layout or the view is not a TextView, so the layout and the holder must change
    // together.
    target.consumptionRankingListItemTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.consumptionRankingListItemTvOrderNumber, "field 'consumptionRankingListItemTvOrderNumber'", TextView.class);
    target.consumptionRankingListItemTvName = Utils.findRequiredViewAsType(source, R.id.consumptionRankingListItemTvName, "field 'consumptionRankingListItemTvName'", TextView.class);
    target.consumptionRankingListItemTvNumberOfConsumption = Utils.findRequiredViewAsType(source, R.id.consumptionRankingListItemTvNumberOfConsumption, "field 'consumptionRankingListItemTvNumberOfConsumption'", TextView.class);
    target.consumptionRankingListItemTvExpenditure = Utils.findRequiredViewAsType(source, R.id.consumptionRankingListItemTvExpenditure, "field 'consumptionRankingListItemTvExpenditure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsumptionRankingListAdapter.ViewHolder target = this.target;
    // Unbinding twice fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.consumptionRankingListItemTvOrderNumber = null;
    target.consumptionRankingListItemTvName = null;
    target.consumptionRankingListItemTvNumberOfConsumption = null;
    target.consumptionRankingListItemTvExpenditure = null;
  }
}
