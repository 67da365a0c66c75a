/*
 * Finds the two text views of one SMS row, stores them in the holder's fields, and clears them on
 * unbind; ButterKnife.bind finds this class by the holder's binary name plus "_ViewBinding".
 */
package module.member.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.lalala.lalala.R;

public class MemberDetailNestAdapter$SmsRecordViewHolder_ViewBinding implements Unbinder {
  public MemberDetailNestAdapter.SmsRecordViewHolder target;

  @UiThread
  public MemberDetailNestAdapter$SmsRecordViewHolder_ViewBinding(
      MemberDetailNestAdapter.SmsRecordViewHolder target, View source) {
    this.target = target;

    target.memberDetailNestSmsRecordItemTvClassification = Utils.findRequiredViewAsType(source, R.id.memberDetailNestSmsRecordItemTvClassification, "field 'memberDetailNestSmsRecordItemTvClassification'", TextView.class);
    // Unlike the call-record binding, this start-time view is looked up as a plain TextView, so
    // the layout may use any TextView here.
    target.memberDetailNestSmsRecordItemTvStartTime = Utils.findRequiredViewAsType(source, R.id.memberDetailNestSmsRecordItemTvStartTime, "field 'memberDetailNestSmsRecordItemTvStartTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberDetailNestAdapter.SmsRecordViewHolder target = this.target;
    // A repeated unbind throws here because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberDetailNestSmsRecordItemTvClassification = null;
    target.memberDetailNestSmsRecordItemTvStartTime = null;
  }
}
