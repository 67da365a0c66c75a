/*
 * Fills the nine view fields of an AlreadyInventoryListAdapter.ViewHolder from an inflated row,
 * and nulls them again on unbind. The holder's constructor calls ButterKnife.bind, which reaches
 * this class, so every field is set before onBindViewHolder touches it.
 */
package module.homepage.inventory.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.lalala.lalala.R;

public class AlreadyInventoryListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public AlreadyInventoryListAdapter.ViewHolder target;

    /**
     * source is the inflated already_inventory_list_item row; each id must exist there with the
     * stated type, or the lookup throws an error that names the quoted field.
     */
    @UiThread
    public AlreadyInventoryListAdapter$ViewHolder_ViewBinding(AlreadyInventoryListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.alreadyInventoryListItemTvNp = Utils.findRequiredViewAsType(source, R.id.alreadyInventoryListItemTvNp, "field 'alreadyInventoryListItemTvNp'", TextView.class);
        target.alreadyInventoryListItemTvPrice = Utils.findRequiredViewAsType(source, R.id.alreadyInventoryListItemTvPrice, "field 'alreadyInventoryListItemTvPrice'", TextView.class);
        target.alreadyInventoryListItemTvSpecifications = Utils.findRequiredViewAsType(source, R.id.alreadyInventoryListItemTvSpecifications, "field 'alreadyInventoryListItemTvSpecifications'", TextView.class);
        target.alreadyInventoryListItemTvLicenseNumber = Utils.findRequiredViewAsType(source, R.id.alreadyInventoryListItemTvLicenseNumber, "field 'alreadyInventoryListItemTvLicenseNumber'", TextView.class);
        target.alreadyInventoryListItemTvManufacturer = Utils.findRequiredViewAsType(source, R.id.alreadyInventoryListItemTvManufacturer, "field 'alreadyInventoryListItemTvManufacturer'", TextView.class);
        target.alreadyInventoryListItemTvIdentifier = Utils.findRequiredViewAsType(source, R.id.alreadyInventoryListItemTvIdentifier, "field 'alreadyInventoryListItemTvIdentifier'", TextView.class);
        target.alreadyInventoryListItemTvInStock = Utils.findRequiredViewAsType(source, R.id.alreadyInventoryListItemTvInStock, "field 'alreadyInventoryListItemTvInStock'", TextView.class);
        target.alreadyInventoryListItemTvFirm = Utils.findRequiredViewAsType(source, R.id.alreadyInventoryListItemTvFirm, "field 'alreadyInventoryListItemTvFirm'", TextView.class);
        // Unlike the others this is a MaterialButton; the adapter sets both its text and its click
        // listener.
        target.alreadyInventoryListItemMbDifference = Utils.findRequiredViewAsType(source, R.id.alreadyInventoryListItemMbDifference, "field 'alreadyInventoryListItemMbDifference'", MaterialButton.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copies and clears target first, so a repeated unbind hits the null check and throws
        // instead of clearing twice.
        AlreadyInventoryListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Views are no longer reachable through the holder once these are nulled.
        target.alreadyInventoryListItemTvNp = null;
        target.alreadyInventoryListItemTvPrice = null;
        target.alreadyInventoryListItemTvSpecifications = null;
        target.alreadyInventoryListItemTvLicenseNumber = null;
        target.alreadyInventoryListItemTvManufacturer = null;
        target.alreadyInventoryListItemTvIdentifier = null;
        target.alreadyInventoryListItemTvInStock = null;
        target.alreadyInventoryListItemTvFirm = null;
        target.alreadyInventoryListItemMbDifference = null;
    }
}
