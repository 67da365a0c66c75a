package module.homepage.inventory.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import c.c.c_2;

import com.google.android.material.button.MaterialButton;
import com.lalala.lalala.R;

/**
 * Binding for one row holder. All nine views must exist in already_inventory_list_item, and each
 * field is paired with the view id of the same name.
 */
public class AlreadyInventoryListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public AlreadyInventoryListAdapter.ViewHolder target;

    @UiThread
    public AlreadyInventoryListAdapter$ViewHolder_ViewBinding(AlreadyInventoryListAdapter.ViewHolder target, View source) {
        // Keeps the holder so unbind can clear the same fields that were set below.
        this.target = target;

        target.alreadyInventoryListItemTvNp = c_2.b(source, R.id.alreadyInventoryListItemTvNp, "field 'alreadyInventoryListItemTvNp'", TextView.class);
        target.alreadyInventoryListItemTvPrice = c_2.b(source, R.id.alreadyInventoryListItemTvPrice, "field 'alreadyInventoryListItemTvPrice'", TextView.class);
        target.alreadyInventoryListItemTvSpecifications = c_2.b(source, R.id.alreadyInventoryListItemTvSpecifications, "field 'alreadyInventoryListItemTvSpecifications'", TextView.class);
        target.alreadyInventoryListItemTvLicenseNumber = c_2.b(source, R.id.alreadyInventoryListItemTvLicenseNumber, "field 'alreadyInventoryListItemTvLicenseNumber'", TextView.class);
        target.alreadyInventoryListItemTvManufacturer = c_2.b(source, R.id.alreadyInventoryListItemTvManufacturer, "field 'alreadyInventoryListItemTvManufacturer'", TextView.class);
        target.alreadyInventoryListItemTvIdentifier = c_2.b(source, R.id.alreadyInventoryListItemTvIdentifier, "field 'alreadyInventoryListItemTvIdentifier'", TextView.class);
        target.alreadyInventoryListItemTvInStock = c_2.b(source, R.id.alreadyInventoryListItemTvInStock, "field 'alreadyInventoryListItemTvInStock'", TextView.class);
        target.alreadyInventoryListItemTvFirm = c_2.b(source, R.id.alreadyInventoryListItemTvFirm, "field 'alreadyInventoryListItemTvFirm'", TextView.class);
        target.alreadyInventoryListItemMbDifference = c_2.b(source, R.id.alreadyInventoryListItemMbDifference, "field 'alreadyInventoryListItemMbDifference'", MaterialButton.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AlreadyInventoryListAdapter.ViewHolder target = this.target;
        // Calling unbind twice throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeated call fails at the check above.
        this.target = null;

        // After this the holder's views are null, so the holder must not be bound again.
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
