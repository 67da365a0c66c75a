/*
 * Looks up MyIntegrationFragment's views by id into its public fields and wires the month button's
 * clicks to onViewClicked; unbind reverses both steps. The button is also kept in yearMonthView so
 * its listener can be removed later. After unbind the target is null, and a second call throws.
 */
package module.mine.myintegration;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.lalala.lalala.R;

public class MyIntegrationFragment_ViewBinding implements Unbinder {
  public MyIntegrationFragment target;

  /**
   * Held only so unbind can clear the click listener; the fragment's own field for this button is
   * nulled separately.
   */
  public View yearMonthView;

  @UiThread
  public MyIntegrationFragment_ViewBinding(final MyIntegrationFragment target, View source) {
    this.target = target;

    View view;
    target.myIntegrationFragmentTvAvailableIntegration = Utils.findRequiredViewAsType(source, R.id.myIntegrationFragmentTvAvailableIntegration, "field 'myIntegrationFragmentTvAvailableIntegration'", TextView.class);
    // Found as a plain View first so that the same instance can be cast for the field and also
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.myIntegrationFragmentMbYearMonth, "field 'myIntegrationFragmentMbYearMonth' and method 'onViewClicked'");
    target.myIntegrationFragmentMbYearMonth = Utils.castView(view, R.id.myIntegrationFragmentMbYearMonth, "field 'myIntegrationFragmentMbYearMonth'", MaterialButton.class);
    yearMonthView = view;
    // The debouncing listener drops clicks that come in quick succession, so rapid taps do not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view so onViewClicked can choose its case by the view's id.
        target.onViewClicked(v);
      }
    });
    target.myIntegrationFragmentTvAvailableIntegrationTwo = Utils.findRequiredViewAsType(source, R.id.myIntegrationFragmentTvAvailableIntegrationTwo, "field 'myIntegrationFragmentTvAvailableIntegrationTwo'", TextView.class);
    target.myIntegrationFragmentTv = Utils.findRequiredViewAsType(source, R.id.myIntegrationFragmentTv, "field 'myIntegrationFragmentTv'", TextView.class);
    target.myIntegrationFragmentMt = Utils.findRequiredViewAsType(source, R.id.myIntegrationFragmentMt, "field 'myIntegrationFragmentMt'", MaterialToolbar.class);
    target.myIntegrationFragmentCtl = Utils.findRequiredViewAsType(source, R.id.myIntegrationFragmentCtl, "field 'myIntegrationFragmentCtl'", CollapsingToolbarLayout.class);
    target.myIntegrationFragmentAbl = Utils.findRequiredViewAsType(source, R.id.myIntegrationFragmentAbl, "field 'myIntegrationFragmentAbl'", AppBarLayout.class);
    // statusLayout, the adapter, yearMonth and datePicker are not bound here; the fragment sets
    // them up itself.
    target.myIntegrationFragmentRv = Utils.findRequiredViewAsType(source, R.id.myIntegrationFragmentRv, "field 'myIntegrationFragmentRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIntegrationFragment target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myIntegrationFragmentTvAvailableIntegration = null;
    target.myIntegrationFragmentMbYearMonth = null;
    target.myIntegrationFragmentTvAvailableIntegrationTwo = null;
    target.myIntegrationFragmentTv = null;
    target.myIntegrationFragmentMt = null;
    target.myIntegrationFragmentCtl = null;
    target.myIntegrationFragmentAbl = null;
    target.myIntegrationFragmentRv = null;

    // Removing the listener breaks the link from the button back to the fragment through the
    // target the listener captured.
    yearMonthView.setOnClickListener(null);
    yearMonthView = null;
  }
}
