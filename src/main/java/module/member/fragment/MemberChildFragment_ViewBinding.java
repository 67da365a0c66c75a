/*
 * Binds the search box, toolbar, whole button, toggle group and a plain view from the fragment's
 * root into MemberChildFragment's fields, and sends search box taps to onViewClicked. unbind nulls
 * those fields and detaches the search click listener. It may run once only and throws if called
 * again.
 */
package module.member.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.lalala.lalala.R;
import com.tortetix.library.textview.DrawableCenterTextView;

public class MemberChildFragment_ViewBinding implements Unbinder {
  private MemberChildFragment target;

  /**
   * Kept only so unbind can remove the click listener set on the search box.
   */
  private View searchView;

  @UiThread
  public MemberChildFragment_ViewBinding(final MemberChildFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.memberChildFragmentDctvSearch, "field 'memberChildFragmentDctvSearch' and method 'onViewClicked'");
    target.memberChildFragmentDctvSearch = Utils.castView(view, R.id.memberChildFragmentDctvSearch, "field 'memberChildFragmentDctvSearch'", DrawableCenterTextView.class);
    searchView = view;
    // DebouncingOnClickListener drops a tap that arrives in the same burst as one just handled, so
    // a quick double tap opens the search dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.memberChildFragmentMt = Utils.findRequiredViewAsType(source, R.id.memberChildFragmentMt, "field 'memberChildFragmentMt'", MaterialToolbar.class);
    target.memberChildFragmentMbWhole = Utils.findRequiredViewAsType(source, R.id.memberChildFragmentMbWhole, "field 'memberChildFragmentMbWhole'", MaterialButton.class);
    target.memberChildFragmentMbtg = Utils.findRequiredViewAsType(source, R.id.memberChildFragmentMbtg, "field 'memberChildFragmentMbtg'", MaterialButtonToggleGroup.class);
    target.memberChildFragmentView = Utils.findRequiredView(source, R.id.memberChildFragmentView, "field 'memberChildFragmentView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberChildFragmentDctvSearch = null;
    target.memberChildFragmentMt = null;
    target.memberChildFragmentMbWhole = null;
    target.memberChildFragmentMbtg = null;
    target.memberChildFragmentView = null;

    // The anonymous listener captures target, so removing it drops the view's last reference to
    // the fragment.
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
