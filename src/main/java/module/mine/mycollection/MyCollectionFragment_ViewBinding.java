/*
 * Binds the collection fragment's toolbar, list and refresh layout from an inflated view into the
 * fragment's public fields, and clears them again on unbind.
 */
package module.mine.mycollection;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.google.android.material.appbar.MaterialToolbar;
import com.lalala.lalala.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyCollectionFragment_ViewBinding implements Unbinder {
  public MyCollectionFragment target;

  @UiThread
  public MyCollectionFragment_ViewBinding(MyCollectionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or the view has another type.
    target.myCollectionFragmentMt = Utils.findRequiredViewAsType(source, R.id.myCollectionFragmentMt, "field 'myCollectionFragmentMt'", MaterialToolbar.class);
    target.myCollectionFragmentRv = Utils.findRequiredViewAsType(source, R.id.myCollectionFragmentRv, "field 'myCollectionFragmentRv'", RecyclerView.class);
    target.myCollectionFragmentSrl = Utils.findRequiredViewAsType(source, R.id.myCollectionFragmentSrl, "field 'myCollectionFragmentSrl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionFragment target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myCollectionFragmentMt = null;
    target.myCollectionFragmentRv = null;
    target.myCollectionFragmentSrl = null;
  }
}
