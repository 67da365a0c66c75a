/*
 * Finds the four views of one medical-history row, stores them in the holder's fields, and clears
 * them on unbind. ButterKnife.bind locates this class by the holder's binary name plus
 * "_ViewBinding", so the class name must keep that form.
 */
package module.member.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.lalala.lalala.R;
import com.tortetix.library.textview.DrawableCenterTextView;

public class MemberDetailNestAdapter$MedicalHistoryViewHolder_ViewBinding implements Unbinder {
  public MemberDetailNestAdapter.MedicalHistoryViewHolder target;

  @UiThread
  public MemberDetailNestAdapter$MedicalHistoryViewHolder_ViewBinding(
      MemberDetailNestAdapter.MedicalHistoryViewHolder target, View source) {
    this.target = target;

    // The date view must be a DrawableCenterTextView in the layout; the other three may be any
    // TextView. Each failed lookup throws with the quoted field name.
    target.memberDetailNestMedicalHistoryItemTvTime = Utils.findRequiredViewAsType(source, R.id.memberDetailNestMedicalHistoryItemTvTime, "field 'memberDetailNestMedicalHistoryItemTvTime'", DrawableCenterTextView.class);
    target.memberDetailNestMedicalHistoryItemTvStateOfIllness = Utils.findRequiredViewAsType(source, R.id.memberDetailNestMedicalHistoryItemTvStateOfIllness, "field 'memberDetailNestMedicalHistoryItemTvStateOfIllness'", TextView.class);
    target.memberDetailNestMedicalHistoryItemTvVisitingHospital = Utils.findRequiredViewAsType(source, R.id.memberDetailNestMedicalHistoryItemTvVisitingHospital, "field 'memberDetailNestMedicalHistoryItemTvVisitingHospital'", TextView.class);
    target.memberDetailNestMedicalHistoryItemTvPharmacy = Utils.findRequiredViewAsType(source, R.id.memberDetailNestMedicalHistoryItemTvPharmacy, "field 'memberDetailNestMedicalHistoryItemTvPharmacy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberDetailNestAdapter.MedicalHistoryViewHolder target = this.target;
    // Once target has been nulled below, a second unbind stops here with an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared only after the check, so a failed repeat call changes nothing.
    target.memberDetailNestMedicalHistoryItemTvTime = null;
    target.memberDetailNestMedicalHistoryItemTvStateOfIllness = null;
    target.memberDetailNestMedicalHistoryItemTvVisitingHospital = null;
    target.memberDetailNestMedicalHistoryItemTvPharmacy = null;
  }
}
