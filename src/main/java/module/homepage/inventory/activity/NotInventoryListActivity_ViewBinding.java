/*
 * Attaches the toolbar and list views of NotInventoryListActivity by resource id, and detaches
 * them again in unbind.
 */
package module.homepage.inventory.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.google.android.material.appbar.MaterialToolbar;
import com.lalala.lalala.R;

public class NotInventoryListActivity_ViewBinding implements Unbinder {
    public NotInventoryListActivity target;

    @UiThread
    public NotInventoryListActivity_ViewBinding(NotInventoryListActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field if the id is missing from the
        // layout or has another view type.
        target.notInventoryListActivityMt = Utils.findRequiredViewAsType(source, R.id.notInventoryListActivityMt, "field 'notInventoryListActivityMt'", MaterialToolbar.class);
        target.notInventoryListActivityRv = Utils.findRequiredViewAsType(source, R.id.notInventoryListActivityRv, "field 'notInventoryListActivityRv'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        NotInventoryListActivity target = this.target;
        // A second unbind throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.notInventoryListActivityMt = null;
        target.notInventoryListActivityRv = null;
    }
}
