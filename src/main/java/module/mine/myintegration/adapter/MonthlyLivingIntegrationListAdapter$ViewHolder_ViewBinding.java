/*
 * Binds the three text views of one list row into an adapter ViewHolder and clears them again. The
 * constructor looks each view up by id in the inflated row and casts it to TextView, failing at
 * once if a view is missing or of another type. unbind nulls the same fields and may run only once
 * per binding object.
 */
package module.mine.myintegration.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.lalala.lalala.R;

public class MonthlyLivingIntegrationListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MonthlyLivingIntegrationListAdapter.ViewHolder target;

  @UiThread
  public MonthlyLivingIntegrationListAdapter$ViewHolder_ViewBinding(
      MonthlyLivingIntegrationListAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted description only labels the field in the exception thrown when the id is absent
    // or the view is not a TextView.
    target.monthlyLivingIntegrationListItemTvIntegration = Utils.findRequiredViewAsType(source, R.id.monthlyLivingIntegrationListItemTvIntegration, "field 'monthlyLivingIntegrationListItemTvIntegration'", TextView.class);
    target.monthlyLivingIntegrationListItemTvClassification = Utils.findRequiredViewAsType(source, R.id.monthlyLivingIntegrationListItemTvClassification, "field 'monthlyLivingIntegrationListItemTvClassification'", TextView.class);
    target.monthlyLivingIntegrationListItemTvDateTime = Utils.findRequiredViewAsType(source, R.id.monthlyLivingIntegrationListItemTvDateTime, "field 'monthlyLivingIntegrationListItemTvDateTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthlyLivingIntegrationListAdapter.ViewHolder target = this.target;
    // A second unbind call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any repeated call reaches the check above.
    this.target = null;

    target.monthlyLivingIntegrationListItemTvIntegration = null;
    target.monthlyLivingIntegrationListItemTvClassification = null;
    target.monthlyLivingIntegrationListItemTvDateTime = null;
  }
}
