/*
 * Wires InventoryFragment to its layout. The constructor looks up the toolbar and the start and
 * end buttons in source, stores the toolbar in the fragment, and sends clicks on both buttons to
 * onViewClicked through debouncing listeners. unbind undoes this by clearing the toolbar field and
 * both click listeners. It throws on a second call because target is already null by then.
 */
package module.homepage.inventory;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.MaterialToolbar;
import com.lalala.lalala.R;

public class InventoryFragment_ViewBinding implements Unbinder {
  public InventoryFragment target;

  public View inventoryStartView;

  public View inventoryEndView;

  @UiThread
  public InventoryFragment_ViewBinding(final InventoryFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised if the id is missing from the
    // layout.
    target.inventoryFragmentMt = Utils.findRequiredViewAsType(source, R.id.inventoryFragmentMt, "field 'inventoryFragmentMt'", MaterialToolbar.class);
    view = Utils.findRequiredView(source, R.id.inventoryFragmentIbInventoryStart, "method 'onViewClicked'");
    inventoryStartView = view;
    // Both buttons share one handler, and onViewClicked tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inventoryFragmentIbInventoryEnd, "method 'onViewClicked'");
    inventoryEndView = view;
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
    InventoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inventoryFragmentMt = null;

    // Removing the listeners drops the anonymous classes' references to the fragment.
    inventoryStartView.setOnClickListener(null);
    inventoryStartView = null;
    inventoryEndView.setOnClickListener(null);
    inventoryEndView = null;
  }
}
