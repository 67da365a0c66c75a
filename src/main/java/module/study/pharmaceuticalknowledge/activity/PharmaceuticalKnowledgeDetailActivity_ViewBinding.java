/*
 * Connects PharmaceuticalKnowledgeDetailActivity's public view fields to the views in its layout
 * and routes clicks on the collect button to the activity's onViewClicked. The constructor looks
 * each view up by id, so the layout must contain all nine required views. unbind undoes this by
 * nulling the fields and removing the click listener, and it may run only once.
 */
package module.study.pharmaceuticalknowledge.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.lalala.lalala.R;

public class PharmaceuticalKnowledgeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields. Setting it to null in unbind is how a second
   * unbind is detected.
   */
  public PharmaceuticalKnowledgeDetailActivity target;

  /**
   * The collect button held as a plain View, so unbind can still detach its listener after the
   * activity's typed field has been nulled.
   */
  public View efabCollectView;

  /**
   * Each lookup throws an IllegalStateException when the id is missing or the view has another
   * type. The quoted field description goes into the message, so a mismatched layout fails during
   * binding.
   */
  @UiThread
  public PharmaceuticalKnowledgeDetailActivity_ViewBinding(
      final PharmaceuticalKnowledgeDetailActivity target, View source) {
    this.target = target;

    View view;
    target.pharmaceuticalKnowledgeDetailActivityMt =
        Utils.findRequiredViewAsType(
            source,
            R.id.pharmaceuticalKnowledgeDetailActivityMt,
            "field 'pharmaceuticalKnowledgeDetailActivityMt'",
            MaterialToolbar.class);
    target.pharmaceuticalKnowledgeDetailActivityCtl =
        Utils.findRequiredViewAsType(
            source,
            R.id.pharmaceuticalKnowledgeDetailActivityCtl,
            "field 'pharmaceuticalKnowledgeDetailActivityCtl'",
            CollapsingToolbarLayout.class);
    target.pharmaceuticalKnowledgeDetailActivityLlContainer =
        Utils.findRequiredViewAsType(
            source,
            R.id.pharmaceuticalKnowledgeDetailActivityLlContainer,
            "field 'pharmaceuticalKnowledgeDetailActivityLlContainer'",
            LinearLayout.class);
    target.pharmaceuticalKnowledgeDetailActivityTvName =
        Utils.findRequiredViewAsType(
            source,
            R.id.pharmaceuticalKnowledgeDetailActivityTvName,
            "field 'pharmaceuticalKnowledgeDetailActivityTvName'",
            TextView.class);
    target.pharmaceuticalKnowledgeDetailActivityTvLicenseNumber =
        Utils.findRequiredViewAsType(
            source,
            R.id.pharmaceuticalKnowledgeDetailActivityTvLicenseNumber,
            "field 'pharmaceuticalKnowledgeDetailActivityTvLicenseNumber'",
            TextView.class);
    target.pharmaceuticalKnowledgeDetailActivityTvManufacturer =
        Utils.findRequiredViewAsType(
            source,
            R.id.pharmaceuticalKnowledgeDetailActivityTvManufacturer,
            "field 'pharmaceuticalKnowledgeDetailActivityTvManufacturer'",
            TextView.class);
    target.pharmaceuticalKnowledgeDetailActivityTvDispensatory =
        Utils.findRequiredViewAsType(
            source,
            R.id.pharmaceuticalKnowledgeDetailActivityTvDispensatory,
            "field 'pharmaceuticalKnowledgeDetailActivityTvDispensatory'",
            TextView.class);
    target.pharmaceuticalKnowledgeDetailActivityTvKindlyReminder =
        Utils.findRequiredViewAsType(
            source,
            R.id.pharmaceuticalKnowledgeDetailActivityTvKindlyReminder,
            "field 'pharmaceuticalKnowledgeDetailActivityTvKindlyReminder'",
            TextView.class);
    // The collect button is fetched untyped because the same view serves both the field and the
    // click binding. castView then checks that it is an ExtendedFloatingActionButton.
    view =
        Utils.findRequiredView(
            source,
            R.id.pharmaceuticalKnowledgeDetailActivityEfabCollect,
            "field 'pharmaceuticalKnowledgeDetailActivityEfabCollect' and method 'onViewClicked'");
    target.pharmaceuticalKnowledgeDetailActivityEfabCollect =
        Utils.castView(
            view,
            R.id.pharmaceuticalKnowledgeDetailActivityEfabCollect,
            "field 'pharmaceuticalKnowledgeDetailActivityEfabCollect'",
            ExtendedFloatingActionButton.class);
    efabCollectView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap does not reach onViewClicked twice.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
  }

  @Override
  @CallSuper
  public void unbind() {
    PharmaceuticalKnowledgeDetailActivity target = this.target;
    // A second call finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views.
    target.pharmaceuticalKnowledgeDetailActivityMt = null;
    target.pharmaceuticalKnowledgeDetailActivityCtl = null;
    target.pharmaceuticalKnowledgeDetailActivityLlContainer = null;
    target.pharmaceuticalKnowledgeDetailActivityTvName = null;
    target.pharmaceuticalKnowledgeDetailActivityTvLicenseNumber = null;
    target.pharmaceuticalKnowledgeDetailActivityTvManufacturer = null;
    target.pharmaceuticalKnowledgeDetailActivityTvDispensatory = null;
    target.pharmaceuticalKnowledgeDetailActivityTvKindlyReminder = null;
    target.pharmaceuticalKnowledgeDetailActivityEfabCollect = null;

    // Removing the listener releases the anonymous click handler, which holds a reference to the
    // activity.
    efabCollectView.setOnClickListener(null);
    efabCollectView = null;
  }
}
