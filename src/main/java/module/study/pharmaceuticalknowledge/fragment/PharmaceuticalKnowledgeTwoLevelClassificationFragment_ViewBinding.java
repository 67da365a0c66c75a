/*
 * Butter Knife view binding for the second-level fragment. On creation it finds the fragment's
 * RecyclerView and SmartRefreshLayout in the inflated layout and assigns them to its fields.
 * unbind nulls both fields. The target reference is cleared first, so a second unbind throws
 * instead of touching the fragment again.
 */
package module.study.pharmaceuticalknowledge.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.lalala.lalala.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PharmaceuticalKnowledgeTwoLevelClassificationFragment_ViewBinding implements Unbinder {
    private PharmaceuticalKnowledgeTwoLevelClassificationFragment target;

    @UiThread
    public PharmaceuticalKnowledgeTwoLevelClassificationFragment_ViewBinding(PharmaceuticalKnowledgeTwoLevelClassificationFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent or the view has another type, so both fields are
        // set once this constructor returns.
        target.pharmaceuticalKnowledgeTwoLevelClassificationFragmentRv = Utils.findRequiredViewAsType(source, R.id.pharmaceuticalKnowledgeTwoLevelClassificationFragmentRv, "field 'pharmaceuticalKnowledgeTwoLevelClassificationFragmentRv'", RecyclerView.class);
        target.pharmaceuticalKnowledgeTwoLevelClassificationFragmentSrl = Utils.findRequiredViewAsType(source, R.id.pharmaceuticalKnowledgeTwoLevelClassificationFragmentSrl, "field 'pharmaceuticalKnowledgeTwoLevelClassificationFragmentSrl'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PharmaceuticalKnowledgeTwoLevelClassificationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pharmaceuticalKnowledgeTwoLevelClassificationFragmentRv = null;
        target.pharmaceuticalKnowledgeTwoLevelClassificationFragmentSrl = null;
    }
}
