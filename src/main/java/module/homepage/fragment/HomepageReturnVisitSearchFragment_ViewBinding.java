/*
 * Binds the search fragment's toolbar, result list, history chip group and history panel from its
 * layout, and sends taps on the clear-history button to onViewClicked. The button view is kept
 * here only so that unbind can detach its listener. unbind may run once and leaves the four
 * fragment fields null.
 */
package module.homepage.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.chip.ChipGroup;
import com.lalala.lalala.R;
import com.tortetix.library.jellytoolbar.widget.JellyToolbar;

public class HomepageReturnVisitSearchFragment_ViewBinding implements Unbinder {
  public HomepageReturnVisitSearchFragment target;

  /**
   * Kept only for unbind, because the fragment has no field for this button.
   */
  public View clearHistoryView;

  @UiThread
  public HomepageReturnVisitSearchFragment_ViewBinding(final HomepageReturnVisitSearchFragment target,
      View source
  ) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // surfaces here, at bind time.
    target.homepageReturnVisitSearchFragmentJt = Utils.findRequiredViewAsType(source, R.id.homepageReturnVisitSearchFragmentJt, "field 'homepageReturnVisitSearchFragmentJt'", JellyToolbar.class);
    target.homepageReturnVisitSearchFragmentRv = Utils.findRequiredViewAsType(source, R.id.homepageReturnVisitSearchFragmentRv, "field 'homepageReturnVisitSearchFragmentRv'", RecyclerView.class);
    target.homepageReturnVisitSearchFragmentCg = Utils.findRequiredViewAsType(source, R.id.homepageReturnVisitSearchFragmentCg, "field 'homepageReturnVisitSearchFragmentCg'", ChipGroup.class);
    target.homepageReturnVisitSearchFragmentLl = Utils.findRequiredViewAsType(source, R.id.homepageReturnVisitSearchFragmentLl, "field 'homepageReturnVisitSearchFragmentLl'", LinearLayout.class);
    // Only a click handler is bound, so the quoted string names the method for the error message.
    view = Utils.findRequiredView(source, R.id.homepageReturnVisitSearchFragmentIb, "method 'onViewClicked'");
    clearHistoryView = view;
    // The debouncing listener ignores rapid repeat taps, so one tap clears the history only once.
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
    HomepageReturnVisitSearchFragment target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homepageReturnVisitSearchFragmentJt = null;
    target.homepageReturnVisitSearchFragmentRv = null;
    target.homepageReturnVisitSearchFragmentCg = null;
    target.homepageReturnVisitSearchFragmentLl = null;

    // The listener is removed before the reference is dropped, so the button stops calling the
    // fragment.
    clearHistoryView.setOnClickListener(null);
    clearHistoryView = null;
  }
}
