/*
 * Butter Knife view binding for the nest list adapter's row holder. The constructor finds the
 * row's image and text views in the inflated item view and stores them in the holder's fields, and
 * unbind sets both back to null. The stored target is cleared on the first unbind, so a second
 * call throws.
 */
package module.study.pharmaceuticalknowledge.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.lalala.lalala.R;

public class TwoLevelClassificationListNestListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TwoLevelClassificationListNestListAdapter.ViewHolder target;

    @UiThread
    public TwoLevelClassificationListNestListAdapter$ViewHolder_ViewBinding(TwoLevelClassificationListNestListAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the row layout lacks this id or the view has another
        // type, so both fields are non-null after construction.
        target.twoLevelClassificationListItemIv = Utils.findRequiredViewAsType(source, R.id.twoLevelClassificationListItemIv, "field 'twoLevelClassificationListItemIv'", ImageView.class);
        target.twoLevelClassificationListItemTv = Utils.findRequiredViewAsType(source, R.id.twoLevelClassificationListItemTv, "field 'twoLevelClassificationListItemTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TwoLevelClassificationListNestListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.twoLevelClassificationListItemIv = null;
        target.twoLevelClassificationListItemTv = null;
    }
}
