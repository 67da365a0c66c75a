/*
 * Looks up the eight views of a return-visit list row by resource id (seven text views and one
 * MaterialCardView) and assigns them to the holder's fields. unbind nulls every field and the
 * target reference, so a binding can be released only once.
 */
package module.homepage.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.lalala.lalala.R;

public class HomepageReturnVisitListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public HomepageReturnVisitListAdapter.ViewHolder target;

    @UiThread
    public HomepageReturnVisitListAdapter$ViewHolder_ViewBinding(HomepageReturnVisitListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent from source or the view is of another type,
        // with the field name in the message, so the row layout must contain all eight ids.
        target.homepageReturnVisitListItemTvName = Utils.findRequiredViewAsType(source, R.id.homepageReturnVisitListItemTvName, "field 'homepageReturnVisitListItemTvName'", TextView.class);
        target.homepageReturnVisitListItemTvSex = Utils.findRequiredViewAsType(source, R.id.homepageReturnVisitListItemTvSex, "field 'homepageReturnVisitListItemTvSex'", TextView.class);
        target.homepageReturnVisitListItemTvAge = Utils.findRequiredViewAsType(source, R.id.homepageReturnVisitListItemTvAge, "field 'homepageReturnVisitListItemTvAge'", TextView.class);
        target.homepageReturnVisitListItemTvMembershipGrade = Utils.findRequiredViewAsType(source, R.id.homepageReturnVisitListItemTvMembershipGrade, "field 'homepageReturnVisitListItemTvMembershipGrade'", TextView.class);
        target.homepageReturnVisitListItemTvKindlyReminder = Utils.findRequiredViewAsType(source, R.id.homepageReturnVisitListItemTvKindlyReminder, "field 'homepageReturnVisitListItemTvKindlyReminder'", TextView.class);
        target.homepageReturnVisitListItemTvLastCallTime = Utils.findRequiredViewAsType(source, R.id.homepageReturnVisitListItemTvLastCallTime, "field 'homepageReturnVisitListItemTvLastCallTime'", TextView.class);
        target.homepageReturnVisitListItemTvLastDrugPurchaseTime = Utils.findRequiredViewAsType(source, R.id.homepageReturnVisitListItemTvLastDrugPurchaseTime, "field 'homepageReturnVisitListItemTvLastDrugPurchaseTime'", TextView.class);
        // The card view is the one whose checked state the adapter sets while rows are being
        // selected.
        target.homepageReturnVisitListItemMcv = Utils.findRequiredViewAsType(source, R.id.homepageReturnVisitListItemMcv, "field 'homepageReturnVisitListItemMcv'", MaterialCardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomepageReturnVisitListAdapter.ViewHolder target = this.target;
        // The target is cleared before the fields, so a repeated unbind finds null here and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the holder stop referencing views of a layout that is being
        // released.
        target.homepageReturnVisitListItemTvName = null;
        target.homepageReturnVisitListItemTvSex = null;
        target.homepageReturnVisitListItemTvAge = null;
        target.homepageReturnVisitListItemTvMembershipGrade = null;
        target.homepageReturnVisitListItemTvKindlyReminder = null;
        target.homepageReturnVisitListItemTvLastCallTime = null;
        target.homepageReturnVisitListItemTvLastDrugPurchaseTime = null;
        target.homepageReturnVisitListItemMcv = null;
    }
}
