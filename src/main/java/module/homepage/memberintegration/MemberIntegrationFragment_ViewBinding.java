/*
 * Binds the fragment's toolbar and list fields from its layout, and sends clicks on the search
 * view to onViewClicked through a debouncing listener. unbind clears those fields and the click
 * listener, and it throws if called twice.
 */
package module.homepage.memberintegration;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.MaterialToolbar;
import com.lalala.lalala.R;

public class MemberIntegrationFragment_ViewBinding implements Unbinder {
  public MemberIntegrationFragment target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  public View viewSearch;

  @UiThread
  public MemberIntegrationFragment_ViewBinding(final MemberIntegrationFragment target,
      View source) {
    this.target = target;

    View view;
    target.memberIntegrationFragmentMt = Utils.findRequiredViewAsType(source, R.id.memberIntegrationFragmentMt, "field 'memberIntegrationFragmentMt'", MaterialToolbar.class);
    target.memberIntegrationFragmentRv = Utils.findRequiredViewAsType(source, R.id.memberIntegrationFragmentRv, "field 'memberIntegrationFragmentRv'", RecyclerView.class);
    // Found as a plain View because only its click is bound. The description names the handler in
    // the error thrown if the id is missing.
    view = Utils.findRequiredView(source, R.id.memberIntegrationFragmentDctvSearch, "method 'onViewClicked'");
    viewSearch = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has settled, so a
    // double tap opens the search screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberIntegrationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberIntegrationFragmentMt = null;
    target.memberIntegrationFragmentRv = null;

    // Removing the listener stops the view from keeping a reference back to the fragment.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
