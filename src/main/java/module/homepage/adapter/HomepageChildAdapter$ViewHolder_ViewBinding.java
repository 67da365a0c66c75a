/*
 * Looks up the two views of a child-item holder by resource id and assigns them to the holder's
 * fields; unbind nulls those fields and drops the target, so each binding can be unbound exactly
 * once.
 */
package module.homepage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.lalala.lalala.R;

public class HomepageChildAdapter$ViewHolder_ViewBinding implements Unbinder {
    public HomepageChildAdapter.ViewHolder target;

    @UiThread
    public HomepageChildAdapter$ViewHolder_ViewBinding(HomepageChildAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has a different type,
        // naming the field in the message, so the row layout must contain both ids.
        target.homepageChildItemIvPicture = Utils.findRequiredViewAsType(source, R.id.homepageChildItemIvPicture, "field 'homepageChildItemIvPicture'", ImageView.class);
        target.homepageChildItemTv = Utils.findRequiredViewAsType(source, R.id.homepageChildItemTv, "field 'homepageChildItemTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomepageChildAdapter.ViewHolder target = this.target;
        // The first unbind clears target, so a second call reaches this check and throws instead
        // of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.homepageChildItemIvPicture = null;
        target.homepageChildItemTv = null;
    }
}
