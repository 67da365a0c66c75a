/*
 * Connects RegisterFirstActivity to its layout. It looks up required views by id and stores three
 * of them on the activity's fields. It forwards clicks on the verify, scan and agreement views to
 * onViewClicked, and changes of the agreement checkbox to onCheckedChanged. Every view that gets a
 * listener is kept here so unbind can remove it.
 */
package module.register;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.lalala.lalala.R;

public class RegisterFirstActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null and uses it to refuse a second call.
   */
  public RegisterFirstActivity target;

  /**
   * Holds the same view as the activity's registerFirstActivityMbVerification, which unbind nulls
   * separately.
   */
  public View viewVerification;

  /**
   * The agreement checkbox is not stored on the activity; the activity tracks its state only
   * through agreementChecked.
   */
  public View viewHaveReadAndAccepted;

  public View viewScanCode;

  public View viewRegistrationAgreement;

  @UiThread
  public RegisterFirstActivity_ViewBinding(final RegisterFirstActivity target, View source) {
    this.target = target;

    View view;
    target.registerFirstActivityMt = Utils.findRequiredViewAsType(source, R.id.registerFirstActivityMt, "field 'registerFirstActivityMt'", MaterialToolbar.class);
    target.registerFirstActivityEtInvitationCodeInput = Utils.findRequiredViewAsType(source, R.id.registerFirstActivityEtInvitationCodeInput, "field 'registerFirstActivityEtInvitationCodeInput'", EditText.class);
    // The verify button is both stored and wired to a handler; the quoted text appears in the
    // exception thrown when the id is absent.
    view = Utils.findRequiredView(source, R.id.registerFirstActivityMbVerification, "field 'registerFirstActivityMbVerification' and method 'onViewClicked'");
    target.registerFirstActivityMbVerification = Utils.castView(view, R.id.registerFirstActivityMbVerification, "field 'registerFirstActivityMbVerification'", MaterialButton.class);
    viewVerification = view;
    // The click is debounced, so a quick second tap is usually dropped before it can start a
    // second verification request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.registerFirstActivityCbHaveReadAndAccepted, "method 'onCheckedChanged'");
    viewHaveReadAndAccepted = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(button, isChecked);
      }
    });
    // The scan and agreement views get only click listeners and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.registerFirstActivityIbScanCode, "method 'onViewClicked'");
    viewScanCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.registerFirstActivityTvRegistrationAgreement, "method 'onViewClicked'");
    viewRegistrationAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFirstActivity target = this.target;
    // Throws if the bindings were already cleared; target is set to null right after the check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the field references first, then removes each kept view's listener and releases the
    // view.
    target.registerFirstActivityMt = null;
    target.registerFirstActivityEtInvitationCodeInput = null;
    target.registerFirstActivityMbVerification = null;

    viewVerification.setOnClickListener(null);
    viewVerification = null;
    ((CompoundButton) viewHaveReadAndAccepted).setOnCheckedChangeListener(null);
    viewHaveReadAndAccepted = null;
    viewScanCode.setOnClickListener(null);
    viewScanCode = null;
    viewRegistrationAgreement.setOnClickListener(null);
    viewRegistrationAgreement = null;
  }
}
