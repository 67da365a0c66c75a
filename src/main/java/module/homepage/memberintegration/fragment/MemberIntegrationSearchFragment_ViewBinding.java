/*
 * Fills the search fragment's four view fields from the layout and wires the clear-history button.
 * The constructor writes each required view into the fragment's public fields and wraps the button
 * at memberIntegrationSearchFragmentIb in a DebouncingOnClickListener that forwards to
 * onViewClicked. That is why target is final there. unbind sets the fields and target to null,
 * detaches the click listener and drops clearHistoryView.
 */
package module.homepage.memberintegration.fragment;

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

public class MemberIntegrationSearchFragment_ViewBinding implements Unbinder {
  public MemberIntegrationSearchFragment target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  public View clearHistoryView;

  @UiThread
  public MemberIntegrationSearchFragment_ViewBinding(
      final MemberIntegrationSearchFragment target, View source) {
    this.target = target;

    target.memberIntegrationSearchFragmentJt = Utils.findRequiredViewAsType(source, R.id.memberIntegrationSearchFragmentJt, "field 'memberIntegrationSearchFragmentJt'", JellyToolbar.class);
    target.memberIntegrationSearchFragmentRv = Utils.findRequiredViewAsType(source, R.id.memberIntegrationSearchFragmentRv, "field 'memberIntegrationSearchFragmentRv'", RecyclerView.class);
    target.memberIntegrationSearchFragmentCg = Utils.findRequiredViewAsType(source, R.id.memberIntegrationSearchFragmentCg, "field 'memberIntegrationSearchFragmentCg'", ChipGroup.class);
    target.memberIntegrationSearchFragmentLl = Utils.findRequiredViewAsType(source, R.id.memberIntegrationSearchFragmentLl, "field 'memberIntegrationSearchFragmentLl'", LinearLayout.class);
    // findRequiredView throws if the layout lacks this id; the quoted text names onViewClicked in
    // that error.
    clearHistoryView = Utils.findRequiredView(source, R.id.memberIntegrationSearchFragmentIb, "method 'onViewClicked'");
    clearHistoryView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clearHistoryView) {
        target.onViewClicked(clearHistoryView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberIntegrationSearchFragment target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberIntegrationSearchFragmentJt = null;
    target.memberIntegrationSearchFragmentRv = null;
    target.memberIntegrationSearchFragmentCg = null;
    target.memberIntegrationSearchFragmentLl = null;

    // Detaching the listener stops its callback from calling the fragment after unbind.
    clearHistoryView.setOnClickListener(null);
    clearHistoryView = null;
  }
}
