/*
 * Binds the fragment's tab layout, pager and search button from the inflated view and routes the
 * button's debounced clicks to onViewClicked. unbind clears those references and the click
 * listener, and may be called only once.
 */
package module.study.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lalala.lalala.R;

public class StudyChildFragment_ViewBinding implements Unbinder {
  public StudyChildFragment target;

  public View searchFabView;

  @UiThread
  public StudyChildFragment_ViewBinding(final StudyChildFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with the quoted field or method text if the id is missing or has
    // the wrong type.
    target.studyChildFragmentTl = Utils.findRequiredViewAsType(source, R.id.studyChildFragmentTl, "field 'studyChildFragmentTl'", TabLayout.class);
    target.studyChildFragmentVp = Utils.findRequiredViewAsType(source, R.id.studyChildFragmentVp, "field 'studyChildFragmentVp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.studyChildFragmentFabSearch, "method 'onViewClicked'");
    // Kept so unbind can detach the click listener later.
    searchFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyChildFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so the once-only check holds even if a later step fails.
    this.target = null;

    target.studyChildFragmentTl = null;
    target.studyChildFragmentVp = null;

    // Removing the listener drops the inner class's hold on the fragment through the captured
    // target.
    searchFabView.setOnClickListener(null);
    searchFabView = null;
  }
}
