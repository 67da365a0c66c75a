/*
 * Looks up five required views of InventorySearchActivity by id, checks their types and assigns
 * them to its fields. It also routes clicks on the clear-history button to onViewClicked through a
 * debouncing listener. unbind reverses this by nulling the fields and detaching the listener, and
 * a second call throws.
 */
package module.homepage.inventory.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.chip.ChipGroup;
import com.lalala.lalala.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortetix.library.jellytoolbar.widget.JellyToolbar;

public class InventorySearchActivity_ViewBinding implements Unbinder {
  public InventorySearchActivity target;

  /**
   * The button is kept here so unbind can remove its click listener. It has no field on the
   * activity.
   */
  public View inventorySearchActivityIbView;

  @UiThread
  public InventorySearchActivity_ViewBinding(final InventorySearchActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes the lookup fail at bind time, using the
    // quoted field name in the message.
    target.inventorySearchActivityJt = Utils.findRequiredViewAsType(source, R.id.inventorySearchActivityJt, "field 'inventorySearchActivityJt'", JellyToolbar.class);
    target.inventorySearchActivityRv = Utils.findRequiredViewAsType(source, R.id.inventorySearchActivityRv, "field 'inventorySearchActivityRv'", RecyclerView.class);
    target.inventorySearchActivitySrl = Utils.findRequiredViewAsType(source, R.id.inventorySearchActivitySrl, "field 'inventorySearchActivitySrl'", SmartRefreshLayout.class);
    target.inventorySearchActivityCg = Utils.findRequiredViewAsType(source, R.id.inventorySearchActivityCg, "field 'inventorySearchActivityCg'", ChipGroup.class);
    target.inventorySearchActivityLl = Utils.findRequiredViewAsType(source, R.id.inventorySearchActivityLl, "field 'inventorySearchActivityLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.inventorySearchActivityIb, "method 'onViewClicked'");
    inventorySearchActivityIbView = view;
    // The debouncing listener drops a click that follows another one too closely, so one tap
    // clears the history once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InventorySearchActivity target = this.target;
    // The target doubles as the bound flag. Once it is null, a repeated unbind throws instead of
    // clearing again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.inventorySearchActivityJt = null;
    target.inventorySearchActivityRv = null;
    target.inventorySearchActivitySrl = null;
    target.inventorySearchActivityCg = null;
    target.inventorySearchActivityLl = null;

    inventorySearchActivityIbView.setOnClickListener(null);
    inventorySearchActivityIbView = null;
  }
}
