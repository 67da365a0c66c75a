/*
 * Wires the seven TextViews of one member list row into a MemberListAdapter.ViewHolder, and unbind
 * clears them again. The constructor looks up each view by id under the given root, and after
 * unbind every one of the holder's fields is null.
 */
package module.member.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.lalala.lalala.R;

public class MemberListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, which is how a second unbind is detected.
   */
  public MemberListAdapter.ViewHolder target;

  @UiThread
  public MemberListAdapter$ViewHolder_ViewBinding(MemberListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing from the row layout or the view is not a
    // TextView. The quoted field name says which field failed.
    target.memberListItemTvName = Utils.findRequiredViewAsType(source, R.id.memberListItemTvName, "field 'memberListItemTvName'", TextView.class);
    target.memberListItemTvSex = Utils.findRequiredViewAsType(source, R.id.memberListItemTvSex, "field 'memberListItemTvSex'", TextView.class);
    target.memberListItemTvAge = Utils.findRequiredViewAsType(source, R.id.memberListItemTvAge, "field 'memberListItemTvAge'", TextView.class);
    target.memberListItemTvMembershipGrade = Utils.findRequiredViewAsType(source, R.id.memberListItemTvMembershipGrade, "field 'memberListItemTvMembershipGrade'", TextView.class);
    target.memberListItemTvKindlyReminder = Utils.findRequiredViewAsType(source, R.id.memberListItemTvKindlyReminder, "field 'memberListItemTvKindlyReminder'", TextView.class);
    target.memberListItemTvLastCallTime = Utils.findRequiredViewAsType(source, R.id.memberListItemTvLastCallTime, "field 'memberListItemTvLastCallTime'", TextView.class);
    target.memberListItemTvLastDrugPurchaseTime = Utils.findRequiredViewAsType(source, R.id.memberListItemTvLastDrugPurchaseTime, "field 'memberListItemTvLastDrugPurchaseTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberListAdapter.ViewHolder target = this.target;
    // A second call throws instead of doing nothing, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.memberListItemTvName = null;
    target.memberListItemTvSex = null;
    target.memberListItemTvAge = null;
    target.memberListItemTvMembershipGrade = null;
    target.memberListItemTvKindlyReminder = null;
    target.memberListItemTvLastCallTime = null;
    target.memberListItemTvLastDrugPurchaseTime = null;
  }
}
