/*
 * Butter Knife binding for PerfectDataActivity. The constructor looks up the five views the
 * activity keeps as fields, and attaches debounced click listeners to the date row and the
 * register button. Both listeners are routed to onViewClicked, which tells them apart by view id.
 * The two click views are kept here so unbind() can detach their listeners; unbind() clears every
 * field and may run only once.
 */
package module.register.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.MaterialToolbar;
import com.lalala.lalala.R;

public class PerfectDataActivity_ViewBinding implements Unbinder {
  public PerfectDataActivity target;

  public View dateOfBirthShowView;

  public View registerView;

  @UiThread
  public PerfectDataActivity_ViewBinding(final PerfectDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so the layout and the field types must stay in step.
    target.perfectDataActivityMt = Utils.findRequiredViewAsType(source, R.id.perfectDataActivityMt, "field 'perfectDataActivityMt'", MaterialToolbar.class);
    target.perfectDataActivityEtNameInput = Utils.findRequiredViewAsType(source, R.id.perfectDataActivityEtNameInput, "field 'perfectDataActivityEtNameInput'", EditText.class);
    target.perfectDataActivityEtJobNumberInput = Utils.findRequiredViewAsType(source, R.id.perfectDataActivityEtJobNumberInput, "field 'perfectDataActivityEtJobNumberInput'", EditText.class);
    target.perfectDataActivityRgSex = Utils.findRequiredViewAsType(source, R.id.perfectDataActivityRgSex, "field 'perfectDataActivityRgSex'", RadioGroup.class);
    target.perfectDataActivityTvDateOfBirthShow = Utils.findRequiredViewAsType(source, R.id.perfectDataActivityTvDateOfBirthShow, "field 'perfectDataActivityTvDateOfBirthShow'", TextView.class);
    // The date row is not stored on the activity; only this binding holds it, so that unbind() can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.perfectDataActivityRlDateOfBirthShow, "method 'onViewClicked'");
    dateOfBirthShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.perfectDataActivityMbRegister, "method 'onViewClicked'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectDataActivity target = this.target;
    // A second unbind() fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.perfectDataActivityMt = null;
    target.perfectDataActivityEtNameInput = null;
    target.perfectDataActivityEtJobNumberInput = null;
    target.perfectDataActivityRgSex = null;
    target.perfectDataActivityTvDateOfBirthShow = null;

    dateOfBirthShowView.setOnClickListener(null);
    dateOfBirthShowView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
