/*
 * Binds the fragment's four view fields from the inflated layout and clears them again on unbind.
 * Each lookup uses findRequiredViewAsType, which fails if an id is missing or the view has another
 * type. unbind works once: it nulls target, so a second call throws IllegalStateException.
 */
package module.homepage.slowdiseasemanage.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.lalala.lalala.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortetix.library.floatingactionbutton.CounterFloatingActionButton;

public class SlowDiseaseManagePeopleFragment_ViewBinding implements Unbinder {
  public SlowDiseaseManagePeopleFragment target;

  @UiThread
  public SlowDiseaseManagePeopleFragment_ViewBinding(SlowDiseaseManagePeopleFragment target,
      View source) {
    this.target = target;

    target.slowDiseaseManagePeopleFragmentRv = Utils.findRequiredViewAsType(source, R.id.slowDiseaseManagePeopleFragmentRv, "field 'slowDiseaseManagePeopleFragmentRv'", RecyclerView.class);
    target.slowDiseaseManagePeopleFragmentSrl = Utils.findRequiredViewAsType(source, R.id.slowDiseaseManagePeopleFragmentSrl, "field 'slowDiseaseManagePeopleFragmentSrl'", SmartRefreshLayout.class);
    target.slowDiseaseManagePeopleFragmentBab = Utils.findRequiredViewAsType(source, R.id.slowDiseaseManagePeopleFragmentBab, "field 'slowDiseaseManagePeopleFragmentBab'", BottomAppBar.class);
    target.slowDiseaseManagePeopleFragmentCfab = Utils.findRequiredViewAsType(source, R.id.slowDiseaseManagePeopleFragmentCfab, "field 'slowDiseaseManagePeopleFragmentCfab'", CounterFloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SlowDiseaseManagePeopleFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed views.
    target.slowDiseaseManagePeopleFragmentRv = null;
    target.slowDiseaseManagePeopleFragmentSrl = null;
    target.slowDiseaseManagePeopleFragmentBab = null;
    target.slowDiseaseManagePeopleFragmentCfab = null;
  }
}
