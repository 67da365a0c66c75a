/*
 * Connects FeedBackFragment to its layout. The constructor looks up each required view under
 * source by id, stores it on the fragment's public fields, and attaches listeners that forward to
 * the fragment's handlers. Views that carry a listener are also kept here so unbind can detach
 * them. unbind reverses all of this and may be called only once.
 */
package module.mine.settings.fragment;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.lalala.lalala.R;

public class FeedBackFragment_ViewBinding implements Unbinder {
  /**
   * unbind clears this field, and a null target means the bindings are already gone.
   */
  public FeedBackFragment target;

  /**
   * Kept so unbind can remove the checkbox listener; the fragment holds the same view as
   * feedbackFragmentCbWorkRelated.
   */
  public View viewWorkRelated;

  public View viewAppUsageRelated;

  /**
   * The submit button is not stored on the fragment; this reference exists only for unbind.
   */
  public View viewSubmit;

  @UiThread
  public FeedBackFragment_ViewBinding(final FeedBackFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.feedbackFragmentMt = Utils.findRequiredViewAsType(source, R.id.feedbackFragmentMt, "field 'feedbackFragmentMt'", MaterialToolbar.class);
    target.feedbackFragmentEt = Utils.findRequiredViewAsType(source, R.id.feedbackFragmentEt, "field 'feedbackFragmentEt'", EditText.class);
    target.feedbackFragmentTv = Utils.findRequiredViewAsType(source, R.id.feedbackFragmentTv, "field 'feedbackFragmentTv'", TextView.class);
    // Each checkbox is looked up once, then cast, stored and given a listener. Both checkboxes
    // forward to the same fragment method, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.feedbackFragmentCbWorkRelated, "field 'feedbackFragmentCbWorkRelated' and method 'onCheckedChanged'");
    target.feedbackFragmentCbWorkRelated = Utils.castView(view, R.id.feedbackFragmentCbWorkRelated, "field 'feedbackFragmentCbWorkRelated'", MaterialCheckBox.class);
    viewWorkRelated = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedbackFragmentCbAppUsageRelated, "field 'feedbackFragmentCbAppUsageRelated' and method 'onCheckedChanged'");
    target.feedbackFragmentCbAppUsageRelated = Utils.castView(view, R.id.feedbackFragmentCbAppUsageRelated, "field 'feedbackFragmentCbAppUsageRelated'", MaterialCheckBox.class);
    viewAppUsageRelated = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedbackFragmentMb, "method 'onViewClicked'");
    viewSubmit = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before the previous one has
    // been handled, so a quick double tap usually reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackFragment target = this.target;
    // A second unbind throws here. target is cleared right after the check, so any later call also
    // fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields first so the fragment no longer holds the views, then
    // detaches the listeners from the kept views and releases them.
    target.feedbackFragmentMt = null;
    target.feedbackFragmentEt = null;
    target.feedbackFragmentTv = null;
    target.feedbackFragmentCbWorkRelated = null;
    target.feedbackFragmentCbAppUsageRelated = null;

    ((CompoundButton) viewWorkRelated).setOnCheckedChangeListener(null);
    viewWorkRelated = null;
    ((CompoundButton) viewAppUsageRelated).setOnCheckedChangeListener(null);
    viewAppUsageRelated = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
