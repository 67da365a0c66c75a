/*
 * Looks up the seven text views of a return-visit search row by resource id and assigns them to
 * the holder's fields; unbind nulls them and drops the target. This row has no card view, so there
 * is no checked state to bind.
 */
package module.homepage.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.lalala.lalala.R;

public class HomepageReturnVisitSearchListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public HomepageReturnVisitSearchListAdapter.ViewHolder target;

    @UiThread
    public HomepageReturnVisitSearchListAdapter$ViewHolder_ViewBinding(HomepageReturnVisitSearchListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing from source or the view is not a TextView,
        // naming the field, so the search row layout must contain all seven ids.
        target.homepageReturnVisitSearchListItemTvName = Utils.findRequiredViewAsType(source, R.id.homepageReturnVisitSearchListItemTvName, "field 'homepageReturnVisitSearchListItemTvName'", TextView.class);
        target.homepageReturnVisitSearchListItemTvSex = Utils.findRequiredViewAsType(source, R.id.homepageReturnVisitSearchListItemTvSex, "field 'homepageReturnVisitSearchListItemTvSex'", TextView.class);
        target.homepageReturnVisitSearchListItemTvAge = Utils.findRequiredViewAsType(source, R.id.homepageReturnVisitSearchListItemTvAge, "field 'homepageReturnVisitSearchListItemTvAge'", TextView.class);
        target.homepageReturnVisitSearchListItemTvMembershipGrade = Utils.findRequiredViewAsType(source, R.id.homepageReturnVisitSearchListItemTvMembershipGrade, "field 'homepageReturnVisitSearchListItemTvMembershipGrade'", TextView.class);
        target.homepageReturnVisitSearchListItemTvKindlyReminder = Utils.findRequiredViewAsType(source, R.id.homepageReturnVisitSearchListItemTvKindlyReminder, "field 'homepageReturnVisitSearchListItemTvKindlyReminder'", TextView.class);
        target.homepageReturnVisitSearchListItemTvLastCallTime = Utils.findRequiredViewAsType(source, R.id.homepageReturnVisitSearchListItemTvLastCallTime, "field 'homepageReturnVisitSearchListItemTvLastCallTime'", TextView.class);
        target.homepageReturnVisitSearchListItemTvLastDrugPurchaseTime = Utils.findRequiredViewAsType(source, R.id.homepageReturnVisitSearchListItemTvLastDrugPurchaseTime, "field 'homepageReturnVisitSearchListItemTvLastDrugPurchaseTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomepageReturnVisitSearchListAdapter.ViewHolder target = this.target;
        // The target is cleared first, so a second unbind reaches this check with null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is cleared here, one for one.
        target.homepageReturnVisitSearchListItemTvName = null;
        target.homepageReturnVisitSearchListItemTvSex = null;
        target.homepageReturnVisitSearchListItemTvAge = null;
        target.homepageReturnVisitSearchListItemTvMembershipGrade = null;
        target.homepageReturnVisitSearchListItemTvKindlyReminder = null;
        target.homepageReturnVisitSearchListItemTvLastCallTime = null;
        target.homepageReturnVisitSearchListItemTvLastDrugPurchaseTime = null;
    }
}
