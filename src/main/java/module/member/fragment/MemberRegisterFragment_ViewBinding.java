/*
 * Connects the registration fragment to its layout. The constructor looks up the toolbar, the
 * name, card, address, profession and phone inputs, the sex radio group and two display labels,
 * and stores them in the fragment's fields. It then wires three clickable views, the birth date
 * row, the register button and the medical history row, to the fragment's onViewClicked, which
 * tells them apart by id. Those three views are also kept here so that unbind can remove their
 * listeners. unbind clears every field it set and may only run once; a second call throws.
 */
package module.member.fragment;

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

/**
 * Holds the fragment between construction and unbind; a null target means the bindings are already
 * cleared.
 */
public class MemberRegisterFragment_ViewBinding implements Unbinder {
  public MemberRegisterFragment target;

  public View dateOfBirthView;

  public View registerView;

  public View medicalHistoryView;

  @UiThread
  public MemberRegisterFragment_ViewBinding(final MemberRegisterFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field when the id is missing from the layout or
    // has another type, so the layout and the fragment must stay in step.
    target.memberRegisterFragmentMt = Utils.findRequiredViewAsType(source, R.id.memberRegisterFragmentMt, "field 'memberRegisterFragmentMt'", MaterialToolbar.class);
    target.memberRegisterFragmentEtName = Utils.findRequiredViewAsType(source, R.id.memberRegisterFragmentEtName, "field 'memberRegisterFragmentEtName'", EditText.class);
    target.memberRegisterFragmentEtCardNumber = Utils.findRequiredViewAsType(source, R.id.memberRegisterFragmentEtCardNumber, "field 'memberRegisterFragmentEtCardNumber'", EditText.class);
    target.memberRegisterFragmentRgSex = Utils.findRequiredViewAsType(source, R.id.memberRegisterFragmentRgSex, "field 'memberRegisterFragmentRgSex'", RadioGroup.class);
    target.memberRegisterFragmentTvDateOfBirthShow = Utils.findRequiredViewAsType(source, R.id.memberRegisterFragmentTvDateOfBirthShow, "field 'memberRegisterFragmentTvDateOfBirthShow'", TextView.class);
    target.memberRegisterFragmentTvMedicalHistoryNumberShow = Utils.findRequiredViewAsType(source, R.id.memberRegisterFragmentTvMedicalHistoryNumberShow, "field 'memberRegisterFragmentTvMedicalHistoryNumberShow'", TextView.class);
    target.memberRegisterFragmentEtDwellingPlace = Utils.findRequiredViewAsType(source, R.id.memberRegisterFragmentEtDwellingPlace, "field 'memberRegisterFragmentEtDwellingPlace'", EditText.class);
    target.memberRegisterFragmentEtProfession = Utils.findRequiredViewAsType(source, R.id.memberRegisterFragmentEtProfession, "field 'memberRegisterFragmentEtProfession'", EditText.class);
    target.memberRegisterFragmentEtCellphoneNumber = Utils.findRequiredViewAsType(source, R.id.memberRegisterFragmentEtCellphoneNumber, "field 'memberRegisterFragmentEtCellphoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.memberRegisterFragmentRlDateOfBirth, "method 'onViewClicked'");
    dateOfBirthView = view;
    // The debouncing listener filters out taps that arrive in quick succession before they reach
    // the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This click starts validation in the fragment, and a successful pass leads to the
    // registration request.
    view = Utils.findRequiredView(source, R.id.memberRegisterFragmentMbRegister, "method 'onViewClicked'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.memberRegisterFragmentRlMedicalHistory, "method 'onViewClicked'");
    medicalHistoryView = view;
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
    MemberRegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later call fails the check above.
    this.target = null;

    target.memberRegisterFragmentMt = null;
    target.memberRegisterFragmentEtName = null;
    target.memberRegisterFragmentEtCardNumber = null;
    target.memberRegisterFragmentRgSex = null;
    target.memberRegisterFragmentTvDateOfBirthShow = null;
    target.memberRegisterFragmentTvMedicalHistoryNumberShow = null;
    target.memberRegisterFragmentEtDwellingPlace = null;
    target.memberRegisterFragmentEtProfession = null;
    target.memberRegisterFragmentEtCellphoneNumber = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the fragment.
    dateOfBirthView.setOnClickListener(null);
    dateOfBirthView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    medicalHistoryView.setOnClickListener(null);
    medicalHistoryView = null;
  }
}
