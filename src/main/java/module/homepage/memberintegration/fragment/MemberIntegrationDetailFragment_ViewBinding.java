/*
 * Fills the detail fragment's six view fields from the inflated layout and clears them again. The
 * constructor looks each view up by id and expected type and writes it straight into the
 * fragment's public fields, so the fragment can use them only after this runs. unbind sets the
 * same six fields and its own target to null.
 */
package module.homepage.memberintegration.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.lalala.lalala.R;

public class MemberIntegrationDetailFragment_ViewBinding implements Unbinder {
  public MemberIntegrationDetailFragment target;

  @UiThread
  public MemberIntegrationDetailFragment_ViewBinding(MemberIntegrationDetailFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.memberIntegrationDetailFragmentTvAvailableIntegration = Utils.findRequiredViewAsType(source, R.id.memberIntegrationDetailFragmentTvAvailableIntegration, "field 'memberIntegrationDetailFragmentTvAvailableIntegration'", TextView.class);
    target.memberIntegrationDetailFragmentTv = Utils.findRequiredViewAsType(source, R.id.memberIntegrationDetailFragmentTv, "field 'memberIntegrationDetailFragmentTv'", TextView.class);
    target.memberIntegrationDetailFragmentMt = Utils.findRequiredViewAsType(source, R.id.memberIntegrationDetailFragmentMt, "field 'memberIntegrationDetailFragmentMt'", MaterialToolbar.class);
    target.memberIntegrationDetailFragmentCtl = Utils.findRequiredViewAsType(source, R.id.memberIntegrationDetailFragmentCtl, "field 'memberIntegrationDetailFragmentCtl'", CollapsingToolbarLayout.class);
    target.memberIntegrationDetailFragmentAbl = Utils.findRequiredViewAsType(source, R.id.memberIntegrationDetailFragmentAbl, "field 'memberIntegrationDetailFragmentAbl'", AppBarLayout.class);
    target.memberIntegrationDetailFragmentRv = Utils.findRequiredViewAsType(source, R.id.memberIntegrationDetailFragmentRv, "field 'memberIntegrationDetailFragmentRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberIntegrationDetailFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later call stops at the check above.
    this.target = null;

    target.memberIntegrationDetailFragmentTvAvailableIntegration = null;
    target.memberIntegrationDetailFragmentTv = null;
    target.memberIntegrationDetailFragmentMt = null;
    target.memberIntegrationDetailFragmentCtl = null;
    target.memberIntegrationDetailFragmentAbl = null;
    target.memberIntegrationDetailFragmentRv = null;
  }
}
