/*
 * Finds the member list and refresh layout views in the fragment's root view and stores them in
 * MemberAllFragment's fields; unbind clears them again.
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

public class MemberAllFragment_ViewBinding implements Unbinder {
  private MemberAllFragment target;

  @UiThread
  public MemberAllFragment_ViewBinding(MemberAllFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails here if the layout lacks the id or the view has another type.
    target.memberAllFragmentRv = Utils.findRequiredViewAsType(source, R.id.memberAllFragmentRv, "field 'memberAllFragmentRv'", RecyclerView.class);
    target.memberAllFragmentSrl = Utils.findRequiredViewAsType(source, R.id.memberAllFragmentSrl, "field 'memberAllFragmentSrl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberAllFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberAllFragmentRv = null;
    target.memberAllFragmentSrl = null;
  }
}
