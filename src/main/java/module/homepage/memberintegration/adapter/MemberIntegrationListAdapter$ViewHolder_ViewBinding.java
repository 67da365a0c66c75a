/*
 * Connects one member-list row's container and four text views to their ViewHolder fields by
 * resource id, and clears them all on unbind. The constructor needs the inflated row view. A
 * second unbind throws.
 */
package module.homepage.memberintegration.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lalala.lalala.R;

public class MemberIntegrationListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public MemberIntegrationListAdapter.ViewHolder target;

    @UiThread
    public MemberIntegrationListAdapter$ViewHolder_ViewBinding(MemberIntegrationListAdapter.ViewHolder target, View source) {
        this.target = target;

        // The LinearLayout is bound as well as the text views because the adapter paints its
        // background per row.
        target.memberIntegrationListItemLl = Utils.findRequiredViewAsType(source, R.id.memberIntegrationListItemLl, "field 'memberIntegrationListItemLl'", LinearLayout.class);
        target.memberIntegrationListItemTvGrade = Utils.findRequiredViewAsType(source, R.id.memberIntegrationListItemTvGrade, "field 'memberIntegrationListItemTvGrade'", TextView.class);
        target.memberIntegrationListItemTvCardNumber = Utils.findRequiredViewAsType(source, R.id.memberIntegrationListItemTvCardNumber, "field 'memberIntegrationListItemTvCardNumber'", TextView.class);
        target.memberIntegrationListItemTvName = Utils.findRequiredViewAsType(source, R.id.memberIntegrationListItemTvName, "field 'memberIntegrationListItemTvName'", TextView.class);
        // Each lookup throws if its id is missing from the row layout or the view is not of the
        // requested class.
        target.memberIntegrationListItemTvPoint = Utils.findRequiredViewAsType(source, R.id.memberIntegrationListItemTvPoint, "field 'memberIntegrationListItemTvPoint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberIntegrationListAdapter.ViewHolder target = this.target;
        // A null target means the bindings were already cleared, so a repeated unbind throws
        // instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the five fields are nulled, releasing the holder from
        // this binding.
        this.target = null;

        target.memberIntegrationListItemLl = null;
        target.memberIntegrationListItemTvGrade = null;
        target.memberIntegrationListItemTvCardNumber = null;
        target.memberIntegrationListItemTvName = null;
        target.memberIntegrationListItemTvPoint = null;
    }
}
