/*
 * Binds the fragment's two classification frames from the inflated view by id, and clears them
 * again in unbind, which may run only once.
 */
package module.study.pharmaceuticalknowledge;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.lalala.lalala.R;

public class PharmaceuticalKnowledgeFragment_ViewBinding implements Unbinder {
  public PharmaceuticalKnowledgeFragment target;

  @UiThread
  public PharmaceuticalKnowledgeFragment_ViewBinding(PharmaceuticalKnowledgeFragment target,
      View source) {
    this.target = target;

    // The required lookup fails with the quoted field name if the id is missing or is not a
    // FrameLayout.
    target.pharmaceuticalKnowledgeFragmentFlOneLevelClassification = Utils.findRequiredViewAsType(source, R.id.pharmaceuticalKnowledgeFragmentFlOneLevelClassification, "field 'pharmaceuticalKnowledgeFragmentFlOneLevelClassification'", FrameLayout.class);
    target.pharmaceuticalKnowledgeFragmentFlTwoLevelClassification = Utils.findRequiredViewAsType(source, R.id.pharmaceuticalKnowledgeFragmentFlTwoLevelClassification, "field 'pharmaceuticalKnowledgeFragmentFlTwoLevelClassification'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PharmaceuticalKnowledgeFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.pharmaceuticalKnowledgeFragmentFlOneLevelClassification = null;
    target.pharmaceuticalKnowledgeFragmentFlTwoLevelClassification = null;
  }
}
