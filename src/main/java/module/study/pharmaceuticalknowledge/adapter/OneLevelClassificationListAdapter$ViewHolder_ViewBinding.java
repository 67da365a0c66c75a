/*
 * Binds the name text and the selection indicator view of a one-level classification row into the
 * ViewHolder fields, and clears them on unbind.
 */
package module.study.pharmaceuticalknowledge.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lalala.lalala.R;

public class OneLevelClassificationListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public OneLevelClassificationListAdapter.ViewHolder target;

  @UiThread
  public OneLevelClassificationListAdapter$ViewHolder_ViewBinding(
      OneLevelClassificationListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.oneLevelClassificationListItemTvName = Utils.findRequiredViewAsType(source, R.id.oneLevelClassificationListItemTvName, "field 'oneLevelClassificationListItemTvName'", TextView.class);
    // The indicator is looked up as a plain View, so any view type in the layout satisfies it; a
    // missing id still throws.
    target.oneLevelClassificationListItemView = Utils.findRequiredView(source, R.id.oneLevelClassificationListItemView, "field 'oneLevelClassificationListItemView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OneLevelClassificationListAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oneLevelClassificationListItemTvName = null;
    target.oneLevelClassificationListItemView = null;
  }
}
