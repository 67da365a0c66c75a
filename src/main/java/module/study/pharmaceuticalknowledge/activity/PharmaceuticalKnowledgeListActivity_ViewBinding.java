/*
 * Binds PharmaceuticalKnowledgeListActivity's toolbar, title text and RecyclerView fields to their
 * views by id, and throws if any is missing or has the wrong type. unbind clears the same three
 * fields and may run only once.
 */
package module.study.pharmaceuticalknowledge.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.google.android.material.appbar.MaterialToolbar;
import com.lalala.lalala.R;

public class PharmaceuticalKnowledgeListActivity_ViewBinding implements Unbinder {
  public PharmaceuticalKnowledgeListActivity target;

  /**
   * There are no click bindings here, so unbind only clears fields and has no listener to remove.
   */
  @UiThread
  public PharmaceuticalKnowledgeListActivity_ViewBinding(
      PharmaceuticalKnowledgeListActivity target, View source) {
    this.target = target;

    target.pharmaceuticalKnowledgeListActivityMt =
        Utils.findRequiredViewAsType(
            source,
            R.id.pharmaceuticalKnowledgeListActivityMt,
            "field 'pharmaceuticalKnowledgeListActivityMt'",
            MaterialToolbar.class);
    target.pharmaceuticalKnowledgeListActivityTv =
        Utils.findRequiredViewAsType(
            source,
            R.id.pharmaceuticalKnowledgeListActivityTv,
            "field 'pharmaceuticalKnowledgeListActivityTv'",
            TextView.class);
    target.pharmaceuticalKnowledgeListActivityRv =
        Utils.findRequiredViewAsType(
            source,
            R.id.pharmaceuticalKnowledgeListActivityRv,
            "field 'pharmaceuticalKnowledgeListActivityRv'",
            RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PharmaceuticalKnowledgeListActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pharmaceuticalKnowledgeListActivityMt = null;
    target.pharmaceuticalKnowledgeListActivityTv = null;
    target.pharmaceuticalKnowledgeListActivityRv = null;
  }
}
