/*
 * Finds the three text views of one call-record row, stores them in the holder's fields, and
 * clears them on unbind. ButterKnife.bind locates this class by the holder's binary name plus
 * "_ViewBinding", so the name must keep that form.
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

public class MemberDetailNestAdapter$CallRecordViewHolder_ViewBinding implements Unbinder {
  public MemberDetailNestAdapter.CallRecordViewHolder target;

  @UiThread
  public MemberDetailNestAdapter$CallRecordViewHolder_ViewBinding(
      MemberDetailNestAdapter.CallRecordViewHolder target, View source) {
    this.target = target;

    target.memberDetailNestCallRecordItemTvClassification = Utils.findRequiredViewAsType(source, R.id.memberDetailNestCallRecordItemTvClassification, "field 'memberDetailNestCallRecordItemTvClassification'", TextView.class);
    target.memberDetailNestCallRecordItemTvDuration = Utils.findRequiredViewAsType(source, R.id.memberDetailNestCallRecordItemTvDuration, "field 'memberDetailNestCallRecordItemTvDuration'", TextView.class);
    // The start-time view is looked up as a DrawableCenterTextView, so the layout must declare
    // that type for this id, or the lookup throws with the quoted field name.
    target.memberDetailNestCallRecordItemTvStartTime = Utils.findRequiredViewAsType(source, R.id.memberDetailNestCallRecordItemTvStartTime, "field 'memberDetailNestCallRecordItemTvStartTime'", DrawableCenterTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberDetailNestAdapter.CallRecordViewHolder target = this.target;
    // The first unbind nulls target, so any later call throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberDetailNestCallRecordItemTvClassification = null;
    target.memberDetailNestCallRecordItemTvDuration = null;
    target.memberDetailNestCallRecordItemTvStartTime = null;
  }
}
