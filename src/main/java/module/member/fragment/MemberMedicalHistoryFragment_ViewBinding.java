/*
 * Connects the medical history fragment to its layout. The constructor looks up the toolbar, the
 * time display and three text inputs by id and stores them in the fragment's fields. It then wires
 * the time row and the save button so that a click on either reaches the fragment's single
 * onViewClicked handler. The two clickable views are kept in this object so that unbind can detach
 * their listeners. unbind must run once, after the constructor; it clears every field it set, and
 * a second call throws.
 */
package module.member.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.MaterialToolbar;
import com.lalala.lalala.R;

public class MemberMedicalHistoryFragment_ViewBinding implements Unbinder {
  public MemberMedicalHistoryFragment target;

  /**
   * Kept only so unbind can remove the listener, because the fragment holds no field for the time
   * row.
   */
  public View timeView;

  public View saveView;

  @UiThread
  public MemberMedicalHistoryFragment_ViewBinding(final MemberMedicalHistoryFragment target,
      View source) {
    this.target = target;

    View view;
    target.memberMedicalHistoryFragmentMt = Utils.findRequiredViewAsType(source, R.id.memberMedicalHistoryFragmentMt, "field 'memberMedicalHistoryFragmentMt'", MaterialToolbar.class);
    target.memberMedicalHistoryFragmentTvTimeShow = Utils.findRequiredViewAsType(source, R.id.memberMedicalHistoryFragmentTvTimeShow, "field 'memberMedicalHistoryFragmentTvTimeShow'", TextView.class);
    target.memberMedicalHistoryFragmentEtStateOfAnIllness = Utils.findRequiredViewAsType(source, R.id.memberMedicalHistoryFragmentEtStateOfAnIllness, "field 'memberMedicalHistoryFragmentEtStateOfAnIllness'", EditText.class);
    target.memberMedicalHistoryFragmentEtPharmacy = Utils.findRequiredViewAsType(source, R.id.memberMedicalHistoryFragmentEtPharmacy, "field 'memberMedicalHistoryFragmentEtPharmacy'", EditText.class);
    target.memberMedicalHistoryFragmentEtHospital = Utils.findRequiredViewAsType(source, R.id.memberMedicalHistoryFragmentEtHospital, "field 'memberMedicalHistoryFragmentEtHospital'", EditText.class);
    // Both click targets share one handler, which tells them apart by the id of the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.memberMedicalHistoryFragmentRlTime, "method 'onViewClicked'");
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.memberMedicalHistoryFragmentMbSave, "method 'onViewClicked'");
    saveView = view;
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
    MemberMedicalHistoryFragment target = this.target;
    // Guards against a second unbind, since the target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberMedicalHistoryFragmentMt = null;
    target.memberMedicalHistoryFragmentTvTimeShow = null;
    target.memberMedicalHistoryFragmentEtStateOfAnIllness = null;
    target.memberMedicalHistoryFragmentEtPharmacy = null;
    target.memberMedicalHistoryFragmentEtHospital = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the fragment.
    timeView.setOnClickListener(null);
    timeView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
