/*
 * Binds the fragment's three view fields to views found by id in a given root view, and clears
 * them again on unbind. The constructor must run before the fragment uses those fields.
 * findRequiredViewAsType throws an exception naming the field if a view is missing or has another
 * type.
 */
package module.homepage.consumptionranking;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.google.android.material.appbar.MaterialToolbar;
import com.lalala.lalala.R;
import com.tortetix.library.toolbar.WaterfallToolbar;

public class ConsumptionRankingFragment_ViewBinding implements Unbinder {
  public ConsumptionRankingFragment target;

  @UiThread
  public ConsumptionRankingFragment_ViewBinding(ConsumptionRankingFragment target, View source) {
    this.target = target;

    target.consumptionRankingFragmentMt = Utils.findRequiredViewAsType(source, R.id.consumptionRankingFragmentMt, "field 'consumptionRankingFragmentMt'", MaterialToolbar.class);
    target.consumptionRankingFragmentWt = Utils.findRequiredViewAsType(source, R.id.consumptionRankingFragmentWt, "field 'consumptionRankingFragmentWt'", WaterfallToolbar.class);
    target.consumptionRankingFragmentRv = Utils.findRequiredViewAsType(source, R.id.consumptionRankingFragmentRv, "field 'consumptionRankingFragmentRv'", RecyclerView.class);
  }

  /**
   * A second unbind throws, because target is set to null on the first call. The fields are
   * cleared after that, so the fragment no longer holds the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    ConsumptionRankingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.consumptionRankingFragmentMt = null;
    target.consumptionRankingFragmentWt = null;
    target.consumptionRankingFragmentRv = null;
  }
}
