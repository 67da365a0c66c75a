/*
 * Connects AlreadyInventoryListActivity to its inflated layout. The constructor finds each
 * required view in source, casts it to its widget type and stores it in the matching activity
 * field. It also sends clicks on alreadyInventoryListActivityDctvInventory to onViewClicked.
 * unbind clears those fields and the click listener in one pass, and fails with
 * IllegalStateException on a second call because target is null by then. The fields it sets are
 * the ones initListeners, initAdditional and the loaders use, so they hold views only between
 * construction and unbind.
 */
package module.homepage.inventory.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.lalala.lalala.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortetix.library.textview.DrawableCenterTextView;

public class AlreadyInventoryListActivity_ViewBinding implements Unbinder {
  public AlreadyInventoryListActivity target;

  /**
   * This keeps the clickable view so that unbind can remove its listener.
   */
  public View inventoryView;

  @UiThread
  public AlreadyInventoryListActivity_ViewBinding(final AlreadyInventoryListActivity target,
      View source) {
    this.target = target;

    // view is reused for the one view that is both a field and a click target.
    View view;
    target.alreadyInventoryListActivityMt = Utils.findRequiredViewAsType(source, R.id.alreadyInventoryListActivityMt, "field 'alreadyInventoryListActivityMt'", MaterialToolbar.class);
    target.alreadyInventoryListActivityMbWhole = Utils.findRequiredViewAsType(source, R.id.alreadyInventoryListActivityMbWhole, "field 'alreadyInventoryListActivityMbWhole'", MaterialButton.class);
    target.alreadyInventoryListActivityMbHaveAberrant = Utils.findRequiredViewAsType(source, R.id.alreadyInventoryListActivityMbHaveAberrant, "field 'alreadyInventoryListActivityMbHaveAberrant'", MaterialButton.class);
    target.alreadyInventoryListActivityMbNoAberrant = Utils.findRequiredViewAsType(source, R.id.alreadyInventoryListActivityMbNoAberrant, "field 'alreadyInventoryListActivityMbNoAberrant'", MaterialButton.class);
    target.alreadyInventoryListActivityMbtg = Utils.findRequiredViewAsType(source, R.id.alreadyInventoryListActivityMbtg, "field 'alreadyInventoryListActivityMbtg'", MaterialButtonToggleGroup.class);
    target.alreadyInventoryListActivityRv = Utils.findRequiredViewAsType(source, R.id.alreadyInventoryListActivityRv, "field 'alreadyInventoryListActivityRv'", RecyclerView.class);
    target.alreadyInventoryListActivitySrl = Utils.findRequiredViewAsType(source, R.id.alreadyInventoryListActivitySrl, "field 'alreadyInventoryListActivitySrl'", SmartRefreshLayout.class);
    // The description names both the field and the method, so a missing id is reported against
    // both.
    view = Utils.findRequiredView(source, R.id.alreadyInventoryListActivityDctvInventory, "field 'alreadyInventoryListActivityDctvInventory' and method 'onViewClicked'");
    // castView checks the type of the view already found instead of looking it up a second time.
    target.alreadyInventoryListActivityDctvInventory = Utils.castView(view, R.id.alreadyInventoryListActivityDctvInventory, "field 'alreadyInventoryListActivityDctvInventory'", DrawableCenterTextView.class);
    inventoryView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap
    // starts the camera permission flow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlreadyInventoryListActivity target = this.target;
    // A second unbind throws rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alreadyInventoryListActivityMt = null;
    target.alreadyInventoryListActivityMbWhole = null;
    target.alreadyInventoryListActivityMbHaveAberrant = null;
    target.alreadyInventoryListActivityMbNoAberrant = null;
    target.alreadyInventoryListActivityMbtg = null;
    target.alreadyInventoryListActivityRv = null;
    target.alreadyInventoryListActivitySrl = null;
    target.alreadyInventoryListActivityDctvInventory = null;

    // Clearing the listener releases the anonymous class's reference to the activity.
    inventoryView.setOnClickListener(null);
    inventoryView = null;
  }
}
