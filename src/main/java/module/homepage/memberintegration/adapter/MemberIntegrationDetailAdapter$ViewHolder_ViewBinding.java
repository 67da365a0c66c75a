/*
 * Connects the three text views of one points-detail row to their ViewHolder fields, looking each
 * up by its resource id, and sets them back to null on unbind. The constructor expects the
 * inflated row view as source. Unbind works once, and a second call throws.
 */
package module.homepage.memberintegration.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lalala.lalala.R;

public class MemberIntegrationDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
    public MemberIntegrationDetailAdapter.ViewHolder target;

    @UiThread
    public MemberIntegrationDetailAdapter$ViewHolder_ViewBinding(MemberIntegrationDetailAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout has no view with this id, so a renamed id
        // fails when the row is bound, not later.
        target.memberIntegrationDetailItemTvIntegration = Utils.findRequiredViewAsType(source, R.id.memberIntegrationDetailItemTvIntegration, "field 'memberIntegrationDetailItemTvIntegration'", TextView.class);
        target.memberIntegrationDetailItemTvClassification = Utils.findRequiredViewAsType(source, R.id.memberIntegrationDetailItemTvClassification, "field 'memberIntegrationDetailItemTvClassification'", TextView.class);
        target.memberIntegrationDetailItemTvDateTime = Utils.findRequiredViewAsType(source, R.id.memberIntegrationDetailItemTvDateTime, "field 'memberIntegrationDetailItemTvDateTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberIntegrationDetailAdapter.ViewHolder target = this.target;
        // A null target means unbind already ran, so a repeated call fails loudly instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so this binding no longer holds
        // the holder.
        this.target = null;

        target.memberIntegrationDetailItemTvIntegration = null;
        target.memberIntegrationDetailItemTvClassification = null;
        target.memberIntegrationDetailItemTvDateTime = null;
    }
}
