/*
 * Looks up the member list's RecyclerView and refresh layout by id and stores them in the
 * fragment. unbind clears both and throws if it is called a second time. No click listeners are
 * attached here.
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

public class MemberScreenFragment_ViewBinding implements Unbinder {
  public MemberScreenFragment target;

  @UiThread
  public MemberScreenFragment_ViewBinding(MemberScreenFragment target, View source) {
    this.target = target;

    target.memberScreenFragmentRv = Utils.findRequiredViewAsType(source, R.id.memberScreenFragmentRv, "field 'memberScreenFragmentRv'", RecyclerView.class);
    target.memberScreenFragmentSrl = Utils.findRequiredViewAsType(source, R.id.memberScreenFragmentSrl, "field 'memberScreenFragmentSrl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberScreenFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberScreenFragmentRv = null;
    target.memberScreenFragmentSrl = null;
  }
}
