/*
 * Looks up the six views of one consumption-detail row inside the row's root view and stores them
 * in the fields of ConsumptionDetailAdapter.ViewHolder, then clears those fields again on unbind.
 * ButterKnife.bind in the holder's constructor creates this object, so binding happens once per
 * inflated row.
 */
package module.homepage.consumptionranking.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lalala.lalala.R;
import com.tortetix.library.textview.DrawableCenterTextView;

public class ConsumptionDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ConsumptionDetailAdapter.ViewHolder target;

  @UiThread
  public ConsumptionDetailAdapter$ViewHolder_ViewBinding(ConsumptionDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // absent from the row layout or the view is not of the given class. The time view must be a
    // DrawableCenterTextView, and the rest may be any TextView.
    target.consumptionDetailItemTvTime = Utils.findRequiredViewAsType(source, R.id.consumptionDetailItemTvTime, "field 'consumptionDetailItemTvTime'", DrawableCenterTextView.class);
    target.consumptionDetailItemTvDescriptionOfTheCondition = Utils.findRequiredViewAsType(source, R.id.consumptionDetailItemTvDescriptionOfTheCondition, "field 'consumptionDetailItemTvDescriptionOfTheCondition'", TextView.class);
    target.consumptionDetailItemTvNp = Utils.findRequiredViewAsType(source, R.id.consumptionDetailItemTvNp, "field 'consumptionDetailItemTvNp'", TextView.class);
    target.consumptionDetailItemTvNumber = Utils.findRequiredViewAsType(source, R.id.consumptionDetailItemTvNumber, "field 'consumptionDetailItemTvNumber'", TextView.class);
    target.consumptionDetailItemTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.consumptionDetailItemTvTotalPrice, "field 'consumptionDetailItemTvTotalPrice'", TextView.class);
    target.consumptionDetailItemTvIntegration = Utils.findRequiredViewAsType(source, R.id.consumptionDetailItemTvIntegration, "field 'consumptionDetailItemTvIntegration'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsumptionDetailAdapter.ViewHolder target = this.target;
    // target is nulled before the fields, so a second unbind call fails here instead of clearing
    // an already released holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.consumptionDetailItemTvTime = null;
    target.consumptionDetailItemTvDescriptionOfTheCondition = null;
    target.consumptionDetailItemTvNp = null;
    target.consumptionDetailItemTvNumber = null;
    target.consumptionDetailItemTvTotalPrice = null;
    target.consumptionDetailItemTvIntegration = null;
  }
}
