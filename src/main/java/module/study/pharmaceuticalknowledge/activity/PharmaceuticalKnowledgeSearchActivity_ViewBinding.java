/*
 * Connects the search activity to its layout by looking up the toolbar, list and refresh layout by
 * id in the given source view and storing them in the activity's bound fields.
 * Utils.findRequiredViewAsType fails when a view is missing or of the wrong type, and the field
 * name string labels that error. unbind later nulls the same three fields.
 */
package module.study.pharmaceuticalknowledge.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.google.android.material.appbar.MaterialToolbar;
import com.lalala.lalala.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PharmaceuticalKnowledgeSearchActivity_ViewBinding implements Unbinder {
  private PharmaceuticalKnowledgeSearchActivity target;

  @UiThread
  public PharmaceuticalKnowledgeSearchActivity_ViewBinding(
      PharmaceuticalKnowledgeSearchActivity target, View source) {
    // The target is kept so unbind can clear its fields later.
    this.target = target;

    target.pharmaceuticalKnowledgeSearchActivityMt =
        Utils.findRequiredViewAsType(source, R.id.pharmaceuticalKnowledgeSearchActivityMt,
            "field 'pharmaceuticalKnowledgeSearchActivityMt'", MaterialToolbar.class);
    target.pharmaceuticalKnowledgeSearchActivityRv =
        Utils.findRequiredViewAsType(source, R.id.pharmaceuticalKnowledgeSearchActivityRv,
            "field 'pharmaceuticalKnowledgeSearchActivityRv'", RecyclerView.class);
    target.pharmaceuticalKnowledgeSearchActivitySrl =
        Utils.findRequiredViewAsType(source, R.id.pharmaceuticalKnowledgeSearchActivitySrl,
            "field 'pharmaceuticalKnowledgeSearchActivitySrl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PharmaceuticalKnowledgeSearchActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so any later unbind call hits the check
    // above.
    this.target = null;

    target.pharmaceuticalKnowledgeSearchActivityMt = null;
    target.pharmaceuticalKnowledgeSearchActivityRv = null;
    target.pharmaceuticalKnowledgeSearchActivitySrl = null;
  }
}
