/*
 * Binds the fragment's toolbar, list, refresh layout, bottom bar and counter button from the
 * inflated root by id. Clicks on the counter button and the search view go through debouncing
 * listeners to onViewClicked. unbind reverses all of this.
 */
package module.homepage.dailycare;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.lalala.lalala.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortetix.library.floatingactionbutton.CounterFloatingActionButton;

public class DailyCareFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws IllegalStateException.
   */
  public DailyCareFragment target;

  public View cfabView;

  public View searchView;

  @UiThread
  public DailyCareFragment_ViewBinding(final DailyCareFragment target, View source) {
    this.target = target;

    target.dailyCareFragmentMt = Utils.findRequiredViewAsType(source, R.id.dailyCareFragmentMt, "field 'dailyCareFragmentMt'", MaterialToolbar.class);
    target.dailyCareFragmentRv = Utils.findRequiredViewAsType(source, R.id.dailyCareFragmentRv, "field 'dailyCareFragmentRv'", RecyclerView.class);
    target.dailyCareFragmentSrl = Utils.findRequiredViewAsType(source, R.id.dailyCareFragmentSrl, "field 'dailyCareFragmentSrl'", SmartRefreshLayout.class);
    target.dailyCareFragmentBab = Utils.findRequiredViewAsType(source, R.id.dailyCareFragmentBab, "field 'dailyCareFragmentBab'", BottomAppBar.class);
    View view;
    // The counter button is both a field and a click source. Its View is kept in cfabView so
    // unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.dailyCareFragmentCfab, "field 'dailyCareFragmentCfab' and method 'onViewClicked'");
    target.dailyCareFragmentCfab = Utils.castView(view, R.id.dailyCareFragmentCfab, "field 'dailyCareFragmentCfab'", CounterFloatingActionButton.class);
    cfabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search view has no field in the fragment and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.dailyCareFragmentDctvSearch, "method 'onViewClicked'");
    searchView = view;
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
    final DailyCareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, the fragment's view fields stay null until it is bound again.
    target.dailyCareFragmentMt = null;
    target.dailyCareFragmentRv = null;
    target.dailyCareFragmentSrl = null;
    target.dailyCareFragmentBab = null;
    target.dailyCareFragmentCfab = null;

    cfabView.setOnClickListener(null);
    cfabView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
