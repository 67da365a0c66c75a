/*
 * Connects the fragment's toolbar and two container fields to views in its inflated layout, and
 * releases them again.
 */
package module.homepage.slowdiseasemanage;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.google.android.material.appbar.MaterialToolbar;
import com.lalala.lalala.R;

public class SlowDiseaseManageFragment_ViewBinding implements Unbinder {
	private SlowDiseaseManageFragment target;

	@UiThread
	public SlowDiseaseManageFragment_ViewBinding(SlowDiseaseManageFragment target, View source) {
		this.target = target;

		target.slowDiseaseManageFragmentMt = Utils.findRequiredViewAsType(source, R.id.slowDiseaseManageFragmentMt, "field 'slowDiseaseManageFragmentMt'", MaterialToolbar.class);
		target.slowDiseaseManageFragmentFlClassification = Utils.findRequiredViewAsType(source, R.id.slowDiseaseManageFragmentFlClassification, "field 'slowDiseaseManageFragmentFlClassification'", FrameLayout.class);
		target.slowDiseaseManageFragmentFlPeople = Utils.findRequiredViewAsType(source, R.id.slowDiseaseManageFragmentFlPeople, "field 'slowDiseaseManageFragmentFlPeople'", FrameLayout.class);
	}

	/**
	 * Clears its own target reference first, so a second call finds null and throws
	 * IllegalStateException; then it nulls all three view fields on the fragment.
	 */
	@Override
	@CallSuper
	public void unbind() {
		SlowDiseaseManageFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.slowDiseaseManageFragmentMt = null;
		target.slowDiseaseManageFragmentFlClassification = null;
		target.slowDiseaseManageFragmentFlPeople = null;
	}
}
