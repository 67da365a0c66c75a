/*
 * Butter Knife view binding for the first-level fragment. On creation it finds the fragment's
 * RecyclerView in the inflated layout and assigns it. unbind nulls that field again, and a second
 * unbind throws because the target reference was already cleared.
 */
package module.study.pharmaceuticalknowledge.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.lalala.lalala.R;

public class PharmaceuticalKnowledgeOneLevelClassificationFragment_ViewBinding implements Unbinder {
    private PharmaceuticalKnowledgeOneLevelClassificationFragment target;

    @UiThread
    public PharmaceuticalKnowledgeOneLevelClassificationFragment_ViewBinding(PharmaceuticalKnowledgeOneLevelClassificationFragment target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or it is not a RecyclerView.
        target.pharmaceuticalKnowledgeOneLevelClassificationRv = Utils.findRequiredViewAsType(source, R.id.pharmaceuticalKnowledgeOneLevelClassificationRv, "field 'pharmaceuticalKnowledgeOneLevelClassificationRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PharmaceuticalKnowledgeOneLevelClassificationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pharmaceuticalKnowledgeOneLevelClassificationRv = null;
    }
}
