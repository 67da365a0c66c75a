/*
 * Fills a list row holder's name text and selection indicator from the row view and clears them on
 * unbind. Unbind works once only; a second call throws IllegalStateException.
 */
package module.homepage.slowdiseasemanage.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.lalala.lalala.R;

public class ClassificationListAdapter$ViewHolder_ViewBinding implements Unbinder {
	private ClassificationListAdapter.ViewHolder target;

	@UiThread
	public ClassificationListAdapter$ViewHolder_ViewBinding(ClassificationListAdapter.ViewHolder target, View source) {
		this.target = target;

		target.classificationListItemTvName = Utils.findRequiredViewAsType(source, R.id.classificationListItemTvName, "field 'classificationListItemTvName'", TextView.class);
		// The indicator is bound as a plain View, so its id must exist in the row layout but any
		// view type works.
		target.classificationListItemView = Utils.findRequiredView(source, R.id.classificationListItemView, "field 'classificationListItemView'");
	}

	@Override
	@CallSuper
	public void unbind() {
		ClassificationListAdapter.ViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.classificationListItemTvName = null;
		target.classificationListItemView = null;
	}
}
