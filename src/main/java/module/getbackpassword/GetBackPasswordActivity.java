/*
 * Screen for setting a new password after SMS verification. onResume keeps showing the SMS
 * verification dialog until captchaHelper reports verified. The reset button runs the Saripaar
 * validator, whose success callback posts the new password for captchaHelper's phone number with
 * Ion. The reply appears in a loading dialog, and when that dialog returns code 1 the screen
 * closes it and, only after a successful reply, opens the login screen. captchaHelper and
 * validator are created in initListeners, which therefore has to run before initAdditional and
 * onResume.
 */
package module.getbackpassword;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import base.BaseActivity;

import butterknife.ButterKnife;

import com.google.android.material.appbar.MaterialToolbar;
import com.lalala.lalala.R;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.mobsandgeeks.saripaar.annotation.Pattern;

import app.net.ApiUrls;
import app.net.ResponseParser;
import app.sms.ui.SmsVerificationDialog;
import lib.common.widget.dialog.loading.callback.FragmentCallback;
import lib.toolkit.util.launch.ActivityLauncher;
import app.toast.ToastUtils;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;

import java.util.Iterator;
import java.util.List;

import module.login.LoginActivity;

/**
 * 忘记密码页面
 */
public class GetBackPasswordActivity extends BaseActivity implements Validator.ValidationListener, FragmentCallback {
    public Validator validator;

    /**
     * Rules run in sequence order: first the field must not be empty, then it needs at least 6
     * letters or digits that are neither all digits nor all letters, so "abc123" passes while
     * "123456" and "abcdef" fail.
     */
    @Order(1)
    @NotEmpty(sequence = 1, message = "密码为空")
    @Pattern(sequence = 2, regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,}$", message = "设置6位以上密码（含字母数字）")
    public EditText getBackPasswordActivityEtPasswordSet;
    public MaterialToolbar getBackPasswordActivityMt;

    public SmsVerificationDialog captchaHelper;
    /**
     * Set to 1 only when the server reports success; onDialogResult uses it to decide whether to
     * open the login screen.
     */
    public int nextAction;
    public AlertDialog captchaDialog;

    public final void requestPasswordUpdate() {
        this.showLoadingDialog(this, 5, this.getString(R.string.passwordSetting), false, this).show();
        LoadBuilder<Builders.Any.B> loadBuilder = Ion.with(this);
        Builders.Any.B request = loadBuilder.load("POST", ApiUrls.USER_URL + this.captchaHelper.phone + "/password/");
        request.setTimeout(5000);
        request.setLogging("IonLogging", 1);
        request.setBodyParameter("password", this.getBackPasswordActivityEtPasswordSet.getText().toString());
        // The callback tells apart three outcomes, each with its own dialog code: a transport
        // error (1) with a generic server message, a reply whose code ResponseParser accepts (2)
        // with a go-to-login button, and any other reply (3) showing the server's message.
        request.asJsonObject().setCallback((error, response) -> {
            if (error == null) {
                if (ResponseParser.isSuccessCode(response.toString())) {
                    this.nextAction = 1;
                    this.updateLoadingDialog(ResponseParser.getResponseMessage(response.toString()), this.getString(R.string.goToLogin), 2);
                } else {
                    this.updateLoadingDialog(ResponseParser.getResponseMessage(response.toString()), this.getString(R.string.ok), 3);
                }

            } else {
                this.updateLoadingDialog(this.getString(R.string.serverException), this.getString(R.string.ok), 1);
            }
        });
    }

    @Override
    public void onDialogResult(int resultCode) {
        // Only code 1 closes the dialog; any other code leaves it open.
        if (resultCode == 1) {
            this.dismissLoadingDialog();
            if (this.nextAction == 1) {
                ActivityLauncher.start(this, LoginActivity.class);
            }
        }
    }

    @Override
    public int[] getTouchViewIds() {
        return new int[]{R.id.getBackPasswordActivityEtPasswordSet};
    }

    @Override
    public void initAdditional() {
        View.OnClickListener navigationListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetBackPasswordActivity.this.finish();
            }
        };
        this.getBackPasswordActivityMt.setNavigationOnClickListener(navigationListener);
        // onSuccess only hides the verification dialog; onBack hides it on the UI thread and also
        // closes the whole screen.
        this.captchaHelper.setListener(new SmsVerificationDialog.SmsVerificationListener() {
            @Override
            public void onSuccess() {
                GetBackPasswordActivity.this.captchaDialog.dismiss();
            }

            @Override
            public void onBack() {
                GetBackPasswordActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        GetBackPasswordActivity.this.captchaDialog.dismiss();
                    }
                });
                GetBackPasswordActivity.this.finish();
            }
        });
        this.validator.setValidationListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
        this.captchaHelper = new SmsVerificationDialog(this, "YOUR_SMS_ID");
        this.validator = new Validator(this);
        this.validator.setValidationMode(Validator.Mode.IMMEDIATE);
    }

    @Override
    public void initParams(Bundle bundle) {
        this.setContentView(R.layout.activity_get_back_password);
        ButterKnife.bind(this);
    }

    @Override
    public void initStatusBar() {
    }

    @Override
    public void initViews() {
        this.setSupportActionBar(this.getBackPasswordActivityMt);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the dialog again on every resume until verification succeeds, reusing the dialog
        // created on the first resume.
        if (!this.captchaHelper.verified) {
            if (this.captchaDialog == null) {
                this.captchaDialog = this.captchaHelper.show();
            } else {
                this.captchaDialog.show();
            }
        }

    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        Iterator<ValidationError> iterator = errors.iterator();

        while (iterator.hasNext()) {
            ValidationError error = iterator.next();
            View view = error.getView();
            // Only the first failed rule of each field is reported, which, given the sequence
            // ordering, puts the empty-field message before the pattern message.
            String message = error.getFailedRules().get(0).getMessage(this);
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            }

            ToastUtils.show(this, message);
        }

    }

    @Override
    public void onValidationSucceeded() {
        this.requestPasswordUpdate();
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.getBackPasswordActivityMbGetBack) {
            // The result arrives through onValidationSucceeded or onValidationFailed rather than
            // as a return value.
            this.validator.validate(true);
        }

    }
}
