/*
 * Fills the view fields of a NotInventoryListAdapter.ViewHolder from an inflated
 * not_inventory_list_item row and clears them on unbind. The holder's constructor binds before it
 * configures its nested RecyclerView, so notInventoryListItemRv is already set when
 * RecyclerViewSetup receives it.
 */
package module.homepage.inventory.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.lalala.lalala.R;

public class NotInventoryListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public NotInventoryListAdapter.ViewHolder target;

    @UiThread
    public NotInventoryListAdapter$ViewHolder_ViewBinding(NotInventoryListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a view of another type throws with the quoted
        // field name in the message.
        target.notInventoryListItemTvNp = Utils.findRequiredViewAsType(source, R.id.notInventoryListItemTvNp, "field 'notInventoryListItemTvNp'", TextView.class);
        // The image the adapter rotates between 0 and 90 degrees to mark a row as collapsed or
        // expanded.
        target.notInventoryListItemIv = Utils.findRequiredViewAsType(source, R.id.notInventoryListItemIv, "field 'notInventoryListItemIv'", ImageView.class);
        // The header layout whose click toggles expansion in the adapter.
        target.notInventoryListItemRl = Utils.findRequiredViewAsType(source, R.id.notInventoryListItemRl, "field 'notInventoryListItemRl'", RelativeLayout.class);
        target.notInventoryListItemTvPrice = Utils.findRequiredViewAsType(source, R.id.notInventoryListItemTvPrice, "field 'notInventoryListItemTvPrice'", TextView.class);
        target.notInventoryListItemTvSpecifications = Utils.findRequiredViewAsType(source, R.id.notInventoryListItemTvSpecifications, "field 'notInventoryListItemTvSpecifications'", TextView.class);
        target.notInventoryListItemTvLicenseNumber = Utils.findRequiredViewAsType(source, R.id.notInventoryListItemTvLicenseNumber, "field 'notInventoryListItemTvLicenseNumber'", TextView.class);
        target.notInventoryListItemTvManufacturer = Utils.findRequiredViewAsType(source, R.id.notInventoryListItemTvManufacturer, "field 'notInventoryListItemTvManufacturer'", TextView.class);
        // This layout and the nested list below are shown or hidden together by the adapter.
        target.notInventoryListItemLl = Utils.findRequiredViewAsType(source, R.id.notInventoryListItemLl, "field 'notInventoryListItemLl'", LinearLayout.class);
        target.notInventoryListItemRv = Utils.findRequiredViewAsType(source, R.id.notInventoryListItemRv, "field 'notInventoryListItemRv'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        NotInventoryListAdapter.ViewHolder target = this.target;
        // A second unbind throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Views are no longer reachable through the holder once these are nulled.
        target.notInventoryListItemTvNp = null;
        target.notInventoryListItemIv = null;
        target.notInventoryListItemRl = null;
        target.notInventoryListItemTvPrice = null;
        target.notInventoryListItemTvSpecifications = null;
        target.notInventoryListItemTvLicenseNumber = null;
        target.notInventoryListItemTvManufacturer = null;
        target.notInventoryListItemLl = null;
        target.notInventoryListItemRv = null;
    }
}
