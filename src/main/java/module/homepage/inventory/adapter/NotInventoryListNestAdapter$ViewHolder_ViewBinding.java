/*
 * Binds the five child views of one nested inventory row to its view holder's fields, and clears
 * them again. The constructor looks up each view in the source view by id and casts it to the
 * expected type. The holder's constructor starts this through ButterKnife.bind. unbind nulls the
 * same fields and drops the target, so a second unbind throws IllegalStateException.
 */
package module.homepage.inventory.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.lalala.lalala.R;

public class NotInventoryListNestAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets it to null, and that null is how a repeated unbind
   * is detected.
   */
  public NotInventoryListNestAdapter.ViewHolder target;

  @UiThread()
  public NotInventoryListNestAdapter$ViewHolder_ViewBinding(
          final NotInventoryListNestAdapter.ViewHolder target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if the id is missing from the source or the view has another
    // type, so the row layout must contain all five ids.
    target.notInventoryListNestItemTvIdentifier = Utils.findRequiredViewAsType(source, R.id.notInventoryListNestItemTvIdentifier, "field 'notInventoryListNestItemTvIdentifier'", TextView.class);
    target.notInventoryListNestItemTvInStock = Utils.findRequiredViewAsType(source, R.id.notInventoryListNestItemTvInStock, "field 'notInventoryListNestItemTvInStock'", TextView.class);
    target.notInventoryListNestItemEtNumberOfCounts = Utils.findRequiredViewAsType(source, R.id.notInventoryListNestItemEtNumberOfCounts, "field 'notInventoryListNestItemEtNumberOfCounts'", EditText.class);
    target.notInventoryListNestItemMbNext = Utils.findRequiredViewAsType(source, R.id.notInventoryListNestItemMbNext, "field 'notInventoryListNestItemMbNext'", MaterialButton.class);
    target.notInventoryListNestItemMbSave = Utils.findRequiredViewAsType(source, R.id.notInventoryListNestItemMbSave, "field 'notInventoryListNestItemMbSave'", MaterialButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotInventoryListNestAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call hits the exception above.
    this.target = null;

    target.notInventoryListNestItemTvIdentifier = null;
    target.notInventoryListNestItemTvInStock = null;
    target.notInventoryListNestItemEtNumberOfCounts = null;
    target.notInventoryListNestItemMbNext = null;
    target.notInventoryListNestItemMbSave = null;
  }
}
