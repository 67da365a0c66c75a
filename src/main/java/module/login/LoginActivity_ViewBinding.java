/*
 * Connects LoginActivity to its layout. Each view is looked up by id in source and stored in the
 * activity's fields. The checkbox and four buttons get listeners that forward to the activity's
 * onCheckedChanged and onViewClicked. The listened views are kept here so unbind can detach the
 * listeners and clear the activity's fields.
 */
package module.login;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.lalala.lalala.R;
import com.tortetix.library.animation.login.TransitionView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks bindings as already cleared.
   */
  public LoginActivity target;

  /**
   * These view fields exist only so unbind can remove the listeners attached in the constructor.
   */
  public View viewRememberPassword;

  public View viewLogin;

  public View viewForgetPassword;

  public View viewAuthenticationCodeLogin;

  public View viewNewUserRegistration;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The required-view helpers fail when the id is missing or the type does not match. The quoted
    // description names the field or method in that failure.
    target.loginActivityEtCellphoneNumberInput = Utils.findRequiredViewAsType(source, R.id.loginActivityEtCellphoneNumberInput, "field 'loginActivityEtCellphoneNumberInput'", EditText.class);
    target.loginActivityEtPasswordInput = Utils.findRequiredViewAsType(source, R.id.loginActivityEtPasswordInput, "field 'loginActivityEtPasswordInput'", EditText.class);
    // The checkbox serves as both a field and a listener target. It is looked up once, then cast
    // for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.loginActivityCbRememberPassword, "field 'loginActivityCbRememberPassword' and method 'onCheckedChanged'");
    target.loginActivityCbRememberPassword = Utils.castView(view, R.id.loginActivityCbRememberPassword, "field 'loginActivityCbRememberPassword'", MaterialCheckBox.class);
    viewRememberPassword = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginActivityMbLogin, "field 'loginActivityMbLogin' and method 'onViewClicked'");
    target.loginActivityMbLogin = Utils.castView(view, R.id.loginActivityMbLogin, "field 'loginActivityMbLogin'", MaterialButton.class);
    viewLogin = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start
    // validation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.loginActivityTv = Utils.findRequiredViewAsType(source, R.id.loginActivityTv, "field 'loginActivityTv'", TransitionView.class);
    // This button is used only for clicks and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.loginActivityMbForgetPassword, "method 'onViewClicked'");
    viewForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginActivityMbAuthenticationCodeLogin, "method 'onViewClicked'");
    viewAuthenticationCodeLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginActivityMbNewUserRegistration, "method 'onViewClicked'");
    viewNewUserRegistration = view;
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
    LoginActivity target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginActivityEtCellphoneNumberInput = null;
    target.loginActivityEtPasswordInput = null;
    target.loginActivityCbRememberPassword = null;
    target.loginActivityMbLogin = null;
    target.loginActivityTv = null;

    ((CompoundButton) viewRememberPassword).setOnCheckedChangeListener(null);
    viewRememberPassword = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewForgetPassword.setOnClickListener(null);
    viewForgetPassword = null;
    viewAuthenticationCodeLogin.setOnClickListener(null);
    viewAuthenticationCodeLogin = null;
    viewNewUserRegistration.setOnClickListener(null);
    viewNewUserRegistration = null;
  }
}
