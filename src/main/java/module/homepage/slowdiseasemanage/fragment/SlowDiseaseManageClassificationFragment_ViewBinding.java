/*
 * Attaches the fragment's RecyclerView field to the view with the matching id in its layout and
 * detaches it on unbind.
 */
package module.homepage.slowdiseasemanage.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.lalala.lalala.R;

public class SlowDiseaseManageClassificationFragment_ViewBinding implements Unbinder {
	private SlowDiseaseManageClassificationFragment target;

	@UiThread
	public SlowDiseaseManageClassificationFragment_ViewBinding(SlowDiseaseManageClassificationFragment target, View source) {
		this.target = target;

		// Throws if the id is missing or the view is not a RecyclerView.
		target.slowDiseaseManageClassificationFragmentRv = Utils.findRequiredViewAsType(source, R.id.slowDiseaseManageClassificationFragmentRv, "field 'slowDiseaseManageClassificationFragmentRv'", RecyclerView.class);
	}

	/**
	 * Nulls its own target first, so a repeated unbind throws IllegalStateException, then drops
	 * the list view reference.
	 */
	@Override
	@CallSuper
	public void unbind() {
		SlowDiseaseManageClassificationFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.slowDiseaseManageClassificationFragmentRv = null;
	}
}
