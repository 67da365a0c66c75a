/*
 * Assigns the title text, the unfold button and the nested RecyclerView of a two-level
 * classification row to the ViewHolder fields, and nulls them again on unbind.
 */
package module.study.pharmaceuticalknowledge.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lalala.lalala.R;

public class TwoLevelClassificationListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public TwoLevelClassificationListAdapter.ViewHolder target;

  @UiThread
  public TwoLevelClassificationListAdapter$ViewHolder_ViewBinding(
      TwoLevelClassificationListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.twoLevelClassificationListItemTv = Utils.findRequiredViewAsType(source, R.id.twoLevelClassificationListItemTv, "field 'twoLevelClassificationListItemTv'", TextView.class);
    target.twoLevelClassificationListItemIbUnfoldMoreOrLess = Utils.findRequiredViewAsType(source, R.id.twoLevelClassificationListItemIbUnfoldMoreOrLess, "field 'twoLevelClassificationListItemIbUnfoldMoreOrLess'", ImageButton.class);
    // The nested RecyclerView must be found here, because the ViewHolder constructor configures it
    // right after ButterKnife.bind returns. A missing id or a wrong type throws at this point.
    target.twoLevelClassificationListItemRv = Utils.findRequiredViewAsType(source, R.id.twoLevelClassificationListItemRv, "field 'twoLevelClassificationListItemRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TwoLevelClassificationListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any further unbind call fail the already-cleared check.
    this.target = null;

    target.twoLevelClassificationListItemTv = null;
    target.twoLevelClassificationListItemIbUnfoldMoreOrLess = null;
    target.twoLevelClassificationListItemRv = null;
  }
}
