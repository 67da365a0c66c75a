/*
 * Connects MemberLivenessFragment's refresh layout and recycler view fields to the inflated layout
 * in the ButterKnife Unbinder pattern, and nulls both again on unbind. A missing id or wrong view
 * type makes the constructor throw, and a second unbind also throws.
 */
package module.member.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lalala.lalala.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MemberLivenessFragment_ViewBinding implements Unbinder {
  public MemberLivenessFragment target;

  @UiThread
  public MemberLivenessFragment_ViewBinding(MemberLivenessFragment target, View source) {
    this.target = target;

    target.memberLivenessFragmentRv = Utils.findRequiredViewAsType(source, R.id.memberLivenessFragmentRv, "field 'memberLivenessFragmentRv'", RecyclerView.class);
    target.memberLivenessFragmentSrl = Utils.findRequiredViewAsType(source, R.id.memberLivenessFragmentSrl, "field 'memberLivenessFragmentSrl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberLivenessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields so a repeated call is caught by the null check
    // above.
    this.target = null;

    target.memberLivenessFragmentRv = null;
    target.memberLivenessFragmentSrl = null;
  }
}
