/*
 * Fills CollectionDetailFragment's public view fields with the matching views from the inflated
 * layout, and clears them again on unbind. The constructor runs on the UI thread once the layout
 * exists. unbind may be called only once; it drops the target so the binding holds no more
 * references to the fragment or its views.
 */
package module.mine.mycollection.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.lalala.lalala.R;

public class CollectionDetailFragment_ViewBinding implements Unbinder {
  /**
   * Lets unbind reach the fragment; null after unbind, which marks the binding as cleared.
   */
  public CollectionDetailFragment target;

  @UiThread
  public CollectionDetailFragment_ViewBinding(CollectionDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view is of another type, so the layout and these fields must stay in step.
    target.collectionDetailFragmentTv = Utils.findRequiredViewAsType(source, R.id.collectionDetailFragmentTv, "field 'collectionDetailFragmentTv'", TextView.class);
    target.collectionDetailFragmentMt = Utils.findRequiredViewAsType(source, R.id.collectionDetailFragmentMt, "field 'collectionDetailFragmentMt'", MaterialToolbar.class);
    target.collectionDetailFragmentAbl = Utils.findRequiredViewAsType(source, R.id.collectionDetailFragmentAbl, "field 'collectionDetailFragmentAbl'", AppBarLayout.class);
    target.collectionDetailFragmentLlContainer = Utils.findRequiredViewAsType(source, R.id.collectionDetailFragmentLlContainer, "field 'collectionDetailFragmentLlContainer'", LinearLayout.class);
    target.collectionDetailFragmentTvName = Utils.findRequiredViewAsType(source, R.id.collectionDetailFragmentTvName, "field 'collectionDetailFragmentTvName'", TextView.class);
    target.collectionDetailFragmentTvLicenseNumber = Utils.findRequiredViewAsType(source, R.id.collectionDetailFragmentTvLicenseNumber, "field 'collectionDetailFragmentTvLicenseNumber'", TextView.class);
    target.collectionDetailFragmentTvManufacturer = Utils.findRequiredViewAsType(source, R.id.collectionDetailFragmentTvManufacturer, "field 'collectionDetailFragmentTvManufacturer'", TextView.class);
    target.collectionDetailFragmentTvDispensatory = Utils.findRequiredViewAsType(source, R.id.collectionDetailFragmentTvDispensatory, "field 'collectionDetailFragmentTvDispensatory'", TextView.class);
    target.collectionDetailFragmentTvKindlyReminder = Utils.findRequiredViewAsType(source, R.id.collectionDetailFragmentTvKindlyReminder, "field 'collectionDetailFragmentTvKindlyReminder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionDetailFragment target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the old view tree be collected while the fragment
    // instance lives on.
    target.collectionDetailFragmentTv = null;
    target.collectionDetailFragmentMt = null;
    target.collectionDetailFragmentAbl = null;
    target.collectionDetailFragmentLlContainer = null;
    target.collectionDetailFragmentTvName = null;
    target.collectionDetailFragmentTvLicenseNumber = null;
    target.collectionDetailFragmentTvManufacturer = null;
    target.collectionDetailFragmentTvDispensatory = null;
    target.collectionDetailFragmentTvKindlyReminder = null;
  }
}
