/*
 * Binds IndividualCenterFragment to its layout. The constructor looks up each view by id inside
 * source, casts it to the field's type and stores it in the fragment's public fields, failing at
 * once if an id is missing or a type does not match. The head portrait and birth date rows also
 * get debounced click listeners that forward to onViewClicked. The binding keeps those two row
 * views so unbind can detach their listeners. unbind nulls every field and may run only once, and
 * the fields must be bound before the fragment's loadUserInfo reads them.
 */
package module.mine.individualcenter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.lalala.lalala.R;

/**
 * Holds the fragment until unbind; a null target marks the binding as cleared.
 */
public class IndividualCenterFragment_ViewBinding implements Unbinder {
  public IndividualCenterFragment target;

  /**
   * Kept only so unbind can remove the click listener set on the head portrait row.
   */
  public View headPortraitView;

  /**
   * Kept only so unbind can remove the click listener set on the birth date row.
   */
  public View dateOfBirthView;

  @UiThread
  public IndividualCenterFragment_ViewBinding(final IndividualCenterFragment target, View source) {
    this.target = target;

    // Reused for the two rows that need both a field and a click listener.
    View view;
    // findRequiredViewAsType throws when the id is absent from source or when the view is not of
    // the given class. The quoted text names the field in that error message.
    target.individualCenterFragmentMt = Utils.findRequiredViewAsType(source, R.id.individualCenterFragmentMt, "field 'individualCenterFragmentMt'", MaterialToolbar.class);
    target.individualCenterFragmentCivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.individualCenterFragmentCivHeadPortrait, "field 'individualCenterFragmentCivHeadPortrait'", ImageView.class);
    // The row is looked up as a plain View first, so the same instance can be cast for the field,
    // kept in headPortraitView and given a listener.
    view = Utils.findRequiredView(source, R.id.individualCenterFragmentRlHeadPortrait, "field 'individualCenterFragmentRlHeadPortrait' and method 'onViewClicked'");
    target.individualCenterFragmentRlHeadPortrait = Utils.castView(view, R.id.individualCenterFragmentRlHeadPortrait, "field 'individualCenterFragmentRlHeadPortrait'", RelativeLayout.class);
    headPortraitView = view;
    // DebouncingOnClickListener drops repeat clicks until the next main-thread pass, then calls
    // onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.individualCenterFragmentTvName = Utils.findRequiredViewAsType(source, R.id.individualCenterFragmentTvName, "field 'individualCenterFragmentTvName'", TextView.class);
    target.individualCenterFragmentEtNameShowAndEdit = Utils.findRequiredViewAsType(source, R.id.individualCenterFragmentEtNameShowAndEdit, "field 'individualCenterFragmentEtNameShowAndEdit'", EditText.class);
    target.individualCenterFragmentTvJobNumber = Utils.findRequiredViewAsType(source, R.id.individualCenterFragmentTvJobNumber, "field 'individualCenterFragmentTvJobNumber'", TextView.class);
    target.individualCenterFragmentTvJobNumberShow = Utils.findRequiredViewAsType(source, R.id.individualCenterFragmentTvJobNumberShow, "field 'individualCenterFragmentTvJobNumberShow'", TextView.class);
    target.individualCenterFragmentMrbManShowAndEdit = Utils.findRequiredViewAsType(source, R.id.individualCenterFragmentMrbManShowAndEdit, "field 'individualCenterFragmentMrbManShowAndEdit'", MaterialRadioButton.class);
    target.individualCenterFragmentMrbWomanShowAndEdit = Utils.findRequiredViewAsType(source, R.id.individualCenterFragmentMrbWomanShowAndEdit, "field 'individualCenterFragmentMrbWomanShowAndEdit'", MaterialRadioButton.class);
    target.individualCenterFragmentRgSex = Utils.findRequiredViewAsType(source, R.id.individualCenterFragmentRgSex, "field 'individualCenterFragmentRgSex'", RadioGroup.class);
    target.individualCenterFragmentTvTelephone = Utils.findRequiredViewAsType(source, R.id.individualCenterFragmentTvTelephone, "field 'individualCenterFragmentTvTelephone'", TextView.class);
    target.individualCenterFragmentTvTelephoneShow = Utils.findRequiredViewAsType(source, R.id.individualCenterFragmentTvTelephoneShow, "field 'individualCenterFragmentTvTelephoneShow'", TextView.class);
    target.individualCenterFragmentTvOwnedDrugstore = Utils.findRequiredViewAsType(source, R.id.individualCenterFragmentTvOwnedDrugstore, "field 'individualCenterFragmentTvOwnedDrugstore'", TextView.class);
    target.individualCenterFragmentTvOwnedDrugstoreShow = Utils.findRequiredViewAsType(source, R.id.individualCenterFragmentTvOwnedDrugstoreShow, "field 'individualCenterFragmentTvOwnedDrugstoreShow'", TextView.class);
    target.individualCenterFragmentTvDateOfBirth = Utils.findRequiredViewAsType(source, R.id.individualCenterFragmentTvDateOfBirth, "field 'individualCenterFragmentTvDateOfBirth'", TextView.class);
    target.individualCenterFragmentTvDateOfBirthShowAndEdit = Utils.findRequiredViewAsType(source, R.id.individualCenterFragmentTvDateOfBirthShowAndEdit, "field 'individualCenterFragmentTvDateOfBirthShowAndEdit'", TextView.class);
    target.individualCenterFragmentIvDateOfBirthArrowRight = Utils.findRequiredViewAsType(source, R.id.individualCenterFragmentIvDateOfBirthArrowRight, "field 'individualCenterFragmentIvDateOfBirthArrowRight'", ImageView.class);
    // Same pattern as the head portrait row, so onViewClicked receives clicks from both rows.
    view = Utils.findRequiredView(source, R.id.individualCenterFragmentRlDateOfBirth, "field 'individualCenterFragmentRlDateOfBirth' and method 'onViewClicked'");
    target.individualCenterFragmentRlDateOfBirth = Utils.castView(view, R.id.individualCenterFragmentRlDateOfBirth, "field 'individualCenterFragmentRlDateOfBirth'", RelativeLayout.class);
    dateOfBirthView = view;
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
    // target is copied and then cleared first, so a second call finds null and throws instead of
    // clearing twice.
    IndividualCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so the fragment keeps no references to these views.
    target.individualCenterFragmentMt = null;
    target.individualCenterFragmentCivHeadPortrait = null;
    target.individualCenterFragmentRlHeadPortrait = null;
    target.individualCenterFragmentTvName = null;
    target.individualCenterFragmentEtNameShowAndEdit = null;
    target.individualCenterFragmentTvJobNumber = null;
    target.individualCenterFragmentTvJobNumberShow = null;
    target.individualCenterFragmentMrbManShowAndEdit = null;
    target.individualCenterFragmentMrbWomanShowAndEdit = null;
    target.individualCenterFragmentRgSex = null;
    target.individualCenterFragmentTvTelephone = null;
    target.individualCenterFragmentTvTelephoneShow = null;
    target.individualCenterFragmentTvOwnedDrugstore = null;
    target.individualCenterFragmentTvOwnedDrugstoreShow = null;
    target.individualCenterFragmentTvDateOfBirth = null;
    target.individualCenterFragmentTvDateOfBirthShowAndEdit = null;
    target.individualCenterFragmentIvDateOfBirthArrowRight = null;
    target.individualCenterFragmentRlDateOfBirth = null;

    // Each listener is removed before its view reference is dropped, so the rows no longer hold a
    // listener that points at the fragment.
    headPortraitView.setOnClickListener(null);
    headPortraitView = null;
    dateOfBirthView.setOnClickListener(null);
    dateOfBirthView = null;
  }
}
