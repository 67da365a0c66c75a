/*
 * Looks up the toolbar, list and refresh layout of MissInventoryListActivity by id, checks their
 * types and stores them in its fields. unbind nulls those fields, and it throws if called again
 * after the bindings are cleared.
 */
package module.homepage.inventory.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.google.android.material.appbar.MaterialToolbar;
import com.lalala.lalala.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MissInventoryListActivity_ViewBinding implements Unbinder {
  public MissInventoryListActivity target;

  @UiThread
  public MissInventoryListActivity_ViewBinding(MissInventoryListActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view has a different type.
    target.missInventoryListActivityMt = Utils.findRequiredViewAsType(source, R.id.missInventoryListActivityMt, "field 'missInventoryListActivityMt'", MaterialToolbar.class);
    target.missInventoryListActivityRv = Utils.findRequiredViewAsType(source, R.id.missInventoryListActivityRv, "field 'missInventoryListActivityRv'", RecyclerView.class);
    target.missInventoryListActivitySrl = Utils.findRequiredViewAsType(source, R.id.missInventoryListActivitySrl, "field 'missInventoryListActivitySrl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MissInventoryListActivity target = this.target;
    // A null target means unbind already ran, so a repeated call throws rather than clearing the
    // fields twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.missInventoryListActivityMt = null;
    target.missInventoryListActivityRv = null;
    target.missInventoryListActivitySrl = null;
  }
}
