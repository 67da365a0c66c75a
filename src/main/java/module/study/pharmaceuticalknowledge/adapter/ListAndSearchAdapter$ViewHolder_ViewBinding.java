/*
 * Looks up the five item views of a ListAndSearchAdapter row by resource id and stores them in the
 * matching ViewHolder fields. unbind clears those fields again. ButterKnife.bind in the holder's
 * constructor creates this binding, so all five fields are set before the adapter binds any data.
 */
package module.study.pharmaceuticalknowledge.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.lalala.lalala.R;

public class ListAndSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a second unbind is detected.
   */
  public ListAndSearchAdapter.ViewHolder target;

  @UiThread
  public ListAndSearchAdapter$ViewHolder_ViewBinding(ListAndSearchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required. A missing id, or a view of another type, throws with the field name
    // in the message, so the layout ids and field types must stay in step.
    target.listAndSearchItemIv = Utils.findRequiredViewAsType(source, R.id.listAndSearchItemIv, "field 'listAndSearchItemIv'", ImageView.class);
    target.listAndSearchItemTvNp = Utils.findRequiredViewAsType(source, R.id.listAndSearchItemTvNp, "field 'listAndSearchItemTvNp'", TextView.class);
    target.listAndSearchItemTvSpecifications = Utils.findRequiredViewAsType(source, R.id.listAndSearchItemTvSpecifications, "field 'listAndSearchItemTvSpecifications'", TextView.class);
    target.listAndSearchItemTvManufacturer = Utils.findRequiredViewAsType(source, R.id.listAndSearchItemTvManufacturer, "field 'listAndSearchItemTvManufacturer'", TextView.class);
    target.listAndSearchItemMbCollect = Utils.findRequiredViewAsType(source, R.id.listAndSearchItemMbCollect, "field 'listAndSearchItemMbCollect'", MaterialButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListAndSearchAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listAndSearchItemIv = null;
    target.listAndSearchItemTvNp = null;
    target.listAndSearchItemTvSpecifications = null;
    target.listAndSearchItemTvManufacturer = null;
    target.listAndSearchItemMbCollect = null;
  }
}
