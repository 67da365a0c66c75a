/*
 * Finds the six text views of one purchase row, stores them in the holder's fields, and nulls them
 * on unbind. ButterKnife.bind locates this class by the holder's binary name plus "_ViewBinding",
 * so renaming either class breaks the lookup.
 */
package module.member.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.lalala.lalala.R;
import com.tortetix.library.textview.DrawableCenterTextView;

public class MemberDetailNestAdapter$ConsumptionDetailViewHolder_ViewBinding implements Unbinder {
  public MemberDetailNestAdapter.ConsumptionDetailViewHolder target;

  @UiThread
  public MemberDetailNestAdapter$ConsumptionDetailViewHolder_ViewBinding(
      MemberDetailNestAdapter.ConsumptionDetailViewHolder target, View source) {
    this.target = target;

    // Only the time view must be a DrawableCenterTextView; the other five need only be TextViews.
    // A missing or mistyped view throws with the quoted field name.
    target.memberDetailNestConsumptionDetailItemTvTime = Utils.findRequiredViewAsType(source, R.id.memberDetailNestConsumptionDetailItemTvTime, "field 'memberDetailNestConsumptionDetailItemTvTime'", DrawableCenterTextView.class);
    target.memberDetailNestConsumptionDetailItemTvDescriptionOfTheCondition = Utils.findRequiredViewAsType(source, R.id.memberDetailNestConsumptionDetailItemTvDescriptionOfTheCondition, "field 'memberDetailNestConsumptionDetailItemTvDescriptionOfTheCondition'", TextView.class);
    target.memberDetailNestConsumptionDetailItemTvNp = Utils.findRequiredViewAsType(source, R.id.memberDetailNestConsumptionDetailItemTvNp, "field 'memberDetailNestConsumptionDetailItemTvNp'", TextView.class);
    target.memberDetailNestConsumptionDetailItemTvNumber = Utils.findRequiredViewAsType(source, R.id.memberDetailNestConsumptionDetailItemTvNumber, "field 'memberDetailNestConsumptionDetailItemTvNumber'", TextView.class);
    target.memberDetailNestConsumptionDetailItemTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.memberDetailNestConsumptionDetailItemTvTotalPrice, "field 'memberDetailNestConsumptionDetailItemTvTotalPrice'", TextView.class);
    // MemberDetailNestAdapter fills these six views from one ShopBean entry, so each field must be
    // bound before that bind runs.
    target.memberDetailNestConsumptionDetailItemTvIntegration = Utils.findRequiredViewAsType(source, R.id.memberDetailNestConsumptionDetailItemTvIntegration, "field 'memberDetailNestConsumptionDetailItemTvIntegration'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberDetailNestAdapter.ConsumptionDetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the check above rather
    // than run twice.
    this.target = null;

    // Nulling the fields releases the views from the holder once the row is unbound.
    target.memberDetailNestConsumptionDetailItemTvTime = null;
    target.memberDetailNestConsumptionDetailItemTvDescriptionOfTheCondition = null;
    target.memberDetailNestConsumptionDetailItemTvNp = null;
    target.memberDetailNestConsumptionDetailItemTvNumber = null;
    target.memberDetailNestConsumptionDetailItemTvTotalPrice = null;
    target.memberDetailNestConsumptionDetailItemTvIntegration = null;
  }
}
