/*
 * Second registration step: it shows an SMS verification dialog until the phone is verified, then
 * lets the user set a password and passes it on to PerfectDataActivity. initListeners creates the
 * SmsVerificationDialog helper, and both initAdditional and onResume use it, so initListeners must
 * run first. A successful verification stores the phone in App for the next screen, while backing
 * out of the dialog closes this activity. The continue button is enabled only while the password
 * field is non-empty, and a tap checks the password format before launching the next step.
 */
package module.register.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import application.App;

import base.BaseActivity;

import butterknife.ButterKnife;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lalala.lalala.R;

import java.util.Objects;

import lib.toolkit.util.launch.ActivityLauncher;
import lib.common.util.statusbar.StatusBarUtils;

import app.sms.ui.SmsVerificationDialog;

public class RegisterSecondActivity extends BaseActivity {
  /**
   * 完善资料
   */
  public MaterialButton registerSecondActivityMbFurtherImproveTheData;
  public TextInputEditText registerSecondActivityTietPasswordSet;
  public TextInputLayout registerSecondActivityTtlPasswordSet;
  public TextView registerSecondActivityTvAuthenticationCodeAlreadySendHint;
  public MaterialToolbar registerSecondActivityMt;

  /**
   * 验证码对话框
   */
  public AlertDialog captchaDialog;
  /**
   * Created in initListeners; its verified and phone fields drive onResume and the phone saved on
   * success.
   */
  public SmsVerificationDialog captchaHelper;


  @Override
  public void initParams(Bundle params) {
    StatusBarUtils.setColor(RegisterSecondActivity.this, ContextCompat.getColor(RegisterSecondActivity.this, R.color.background));
    setContentView(R.layout.activity_register_second);
    ButterKnife.bind(this);
  }

  @Override
  public void initStatusBar() {
  }

  @Override
  public int[] getTouchViewIds() {
    return new int[]{R.id.registerSecondActivityTietPasswordSet};
  }

  @Override
  public void initData() {
  }

  @Override
  public void initListeners() {
    captchaHelper = new SmsVerificationDialog(RegisterSecondActivity.this, "YOUR_SMS_SERVICE_ID");
  }

  @Override
  public void initAdditional() {
    registerSecondActivityMt.setNavigationOnClickListener(v -> RegisterSecondActivity.this.finish());
    registerSecondActivityTietPasswordSet.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any non-empty text enables the button; the format itself is checked only when the button
        // is tapped.
        registerSecondActivityMbFurtherImproveTheData.setEnabled(s.length() != 0);
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
    captchaHelper.setListener(new SmsVerificationDialog.SmsVerificationListener() {
      @Override
      public void onSuccess() {
        // Dismissal is posted to the UI thread because dialogs must be handled from that thread.
        runOnUiThread(() -> captchaDialog.dismiss());
        // Kept for PerfectDataActivity, which sends it as the new account's mobile.
        App.getInstance().setVerifiedPhone(captchaHelper.phone);
      }

      @Override
      public void onBack() {
        runOnUiThread(() -> captchaDialog.dismiss());
        // Backing out of verification also leaves this registration step.
        RegisterSecondActivity.this.finish();
      }
    });
  }

  @Override
  public void initViews() {
    setSupportActionBar(registerSecondActivityMt);
  }

  @Override
  public void onResume() {
    super.onResume();
    // The dialog is shown again on every resume until verification succeeds, so coming back from
    // the background does not skip it.
    if (!captchaHelper.verified) {
      if (captchaDialog == null) {
        captchaDialog = captchaHelper.show();
      } else {
        captchaDialog.show();
      }
    }
  }

  public void onViewClicked(View view) {
    if (view.getId() != R.id.registerSecondActivityMbFurtherImproveTheData) return;
    checkPasswordAndNext();
  }

  /**
   * 检查密码并跳转
   */
  public final void checkPasswordAndNext() {
    // requireNonNull turns a null Editable into an immediate exception with this message.
    final String password = Objects.requireNonNull(registerSecondActivityTietPasswordSet.getText(), "password must not be null").toString();
    // Requires at least six ASCII letters or digits, not all digits and not all letters. "abc123"
    // passes, "123456" and "abcdef" fail, and "ab12" is too short.
    if (TextUtils.isEmpty(password) || !password.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,}$")) {
      registerSecondActivityTtlPasswordSet.setErrorEnabled(true);
      registerSecondActivityTtlPasswordSet.setError(getString(R.string.passwordSetHint));
    } else {
      // After a rejected attempt, the first valid tap only clears the error and shows the helper
      // text; the next tap launches PerfectDataActivity.
      if (registerSecondActivityTtlPasswordSet.isErrorEnabled()) {
        registerSecondActivityTtlPasswordSet.setErrorEnabled(false);
        registerSecondActivityTtlPasswordSet.setHelperText(getString(R.string.thePasswordIsInTheCorrectFormat));
      } else {
        registerSecondActivityTtlPasswordSet.setHelperText(getString(R.string.thePasswordIsInTheCorrectFormat));
        final Bundle bundle = new Bundle();
        // PerfectDataActivity.initListeners reads this key back.
        bundle.putString("RegisterPassword", password);
        ActivityLauncher.start(RegisterSecondActivity.this, PerfectDataActivity.class, bundle);
      }
    }
  }
}
