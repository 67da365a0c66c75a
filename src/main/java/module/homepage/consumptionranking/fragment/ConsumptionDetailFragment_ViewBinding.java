/*
 * Assigns the fragment's toolbar and RecyclerView from its root view, and each must exist with the
 * given type. unbind clears both fields, and unbinding twice throws IllegalStateException.
 */
package module.homepage.consumptionranking.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.MaterialToolbar;
import com.lalala.lalala.R;

public class ConsumptionDetailFragment_ViewBinding implements Unbinder {
  public ConsumptionDetailFragment target;

  @UiThread
  public ConsumptionDetailFragment_ViewBinding(ConsumptionDetailFragment target, View source) {
    this.target = target;

    target.consumptionFragmentMt = Utils.findRequiredViewAsType(source, R.id.consumptionFragmentMt, "field 'consumptionFragmentMt'", MaterialToolbar.class);
    // consumptionFragmentRv must be set here, since initAdapter builds the RecyclerViewSetup and
    // the status layout on it.
    target.consumptionFragmentRv = Utils.findRequiredViewAsType(source, R.id.consumptionFragmentRv, "field 'consumptionFragmentRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsumptionDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.consumptionFragmentMt = null;
    target.consumptionFragmentRv = null;
  }
}
