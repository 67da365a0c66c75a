/*
 * Butter Knife binding that fills the agreement screen's toolbar and WebView fields from the
 * layout. There are no click listeners, so unbind() only clears those two fields and the target.
 */
package module.register.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.MaterialToolbar;
import com.lalala.lalala.R;

public class RegistrationAgreementActivity_ViewBinding implements Unbinder {
  public RegistrationAgreementActivity target;

  @UiThread
  public RegistrationAgreementActivity_ViewBinding(RegistrationAgreementActivity target,
      View source) {
    this.target = target;

    // Throws if either id is missing from the layout or has another view type.
    target.registrationAgreementActivityMt = Utils.findRequiredViewAsType(source, R.id.registrationAgreementActivityMt, "field 'registrationAgreementActivityMt'", MaterialToolbar.class);
    target.registrationAgreementActivityWv = Utils.findRequiredViewAsType(source, R.id.registrationAgreementActivityWv, "field 'registrationAgreementActivityWv'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistrationAgreementActivity target = this.target;
    // A second unbind() throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registrationAgreementActivityMt = null;
    target.registrationAgreementActivityWv = null;
  }
}
