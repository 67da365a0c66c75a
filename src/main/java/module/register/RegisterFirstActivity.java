/*
 * Runs the first registration step: the user enters or scans an invitation code, accepts the
 * agreement, and has the server check the code. The verify button is enabled only while the code
 * text is non-empty and the agreement box is checked; the text watcher and onCheckedChanged each
 * recompute this from invitationCode and agreementChecked. sendVerification shows a loading dialog
 * and sends the request. Its callback stores the parsed VerificationBean on App and sets
 * verificationStatus, and onDialogResult opens RegisterSecondActivity when that status is 1.
 * Scanning goes through ScanQrCodeActivity, which reports back through onResult or
 * onOpenCameraError.
 */
package module.register;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import application.App;

import app.net.ApiUrls;
import app.net.ResponseParser;

import base.BaseActivity;

import butterknife.ButterKnife;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.lalala.lalala.R;
import com.tortetix.scancode.activity.ScanQrCodeActivity;

import module.common.scan.base.ScanCallback;
import lib.toolkit.util.launch.ActivityLauncher;
import permission.PermissionHelper;
import lib.common.util.statusbar.StatusBarUtils;
import app.toast.ToastUtils;
import lib.common.widget.dialog.loading.callback.FragmentCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;

import module.register.activity.RegisterSecondActivity;
import module.register.activity.RegistrationAgreementActivity;
import module.register.bean.VerificationBean;

public class RegisterFirstActivity extends BaseActivity implements FragmentCallback, ScanCallback {

    public MaterialToolbar registerFirstActivityMt;
    public EditText registerFirstActivityEtInvitationCodeInput;
    public MaterialButton registerFirstActivityMbVerification;

    /**
     * Holds the last text seen by the watcher; it is null until the first edit, which is why
     * onCheckedChanged checks for null.
     */
    public CharSequence invitationCode;

    /**
     * Created in initListeners; openScanner relies on it already being set.
     */
    public PermissionHelper permissionHelper;

    public boolean agreementChecked;

    /**
     * Set to 1 on a successful verification, and onDialogResult then opens the second step. Each
     * new verification resets it first.
     */
    public int verificationStatus;

    @Override
    public void initStatusBar() {

    }

    @Override
    public void initParams(Bundle bundle) {
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background));
        setContentView(R.layout.activity_register_first);
        // ButterKnife.bind must come after setContentView because it looks the views up in the
        // content just set; it fills the fields above through RegisterFirstActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        setSupportActionBar(registerFirstActivityMt);
    }

    @Override
    public int[] getTouchViewIds() {
        return new int[]{R.id.registerFirstActivityEtInvitationCodeInput};
    }

    @Override
    public void initListeners() {
        permissionHelper = new PermissionHelper();
    }

    @Override
    public void initAdditional() {
        registerFirstActivityMt.setNavigationOnClickListener(v -> finish());
        registerFirstActivityEtInvitationCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                invitationCode = s;
                // For example, typing "AB" before the agreement box is checked leaves the button
                // disabled; checking the box afterwards enables it through onCheckedChanged.
                if ((s.length() != 0) && agreementChecked) {
                    registerFirstActivityMbVerification.setEnabled(true);
                } else {
                    registerFirstActivityMbVerification.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (compoundButton.getId() == R.id.registerFirstActivityCbHaveReadAndAccepted) {
            agreementChecked = isChecked;
            // Applies the same rule from the checkbox side: checking the box enables the button
            // only if a code has already been typed.
            if (isChecked && (invitationCode != null) && (invitationCode.length() != 0)) {
                registerFirstActivityMbVerification.setEnabled(true);
            } else {
                registerFirstActivityMbVerification.setEnabled(false);
            }
        }
    }

    public void onViewClicked(View v) {
        // Handles the three clickable ids; the binding class wires each of them to this method.
        switch (v.getId()) {
            case R.id.registerFirstActivityIbScanCode:
                openScanner();
                break;
            case R.id.registerFirstActivityTvRegistrationAgreement:
                ActivityLauncher.start(this, RegistrationAgreementActivity.class);
                break;
            case R.id.registerFirstActivityMbVerification:
                sendVerification();
                break;
        }
    }

    /**
     * 打开扫一扫。
     */
    public final void openScanner() {
        // Asks for the camera permission. The scanner starts only in onGranted; a rationale or a
        // refusal just shows the helper's message.
        permissionHelper.requestPermission(this, Manifest.permission.CAMERA, permissionHelper, false, new PermissionHelper.SettingsCallback() {
            @Override
            public void onGranted() {
                // The callback is registered on ScanQrCodeActivity before it starts, so a scan
                // result comes back to onResult here.
                ScanQrCodeActivity.setCallback(RegisterFirstActivity.this);
                Intent intent = new Intent(RegisterFirstActivity.this, ScanQrCodeActivity.class);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }

            @Override
            public void onRationale(String message) {
                ToastUtils.show(RegisterFirstActivity.this, message);
            }

            @Override
            public void onDenied(String message) {
                ToastUtils.show(RegisterFirstActivity.this, message);
            }
        });
    }

    /**
     * 验证邀请码的合法性
     */
    public final void sendVerification() {
        // Reads the text fresh from the box instead of using the invitationCode field; an empty
        // code shows a prompt and sends nothing.
        String invitationCode = registerFirstActivityEtInvitationCodeInput.getText().toString();

        if (TextUtils.isEmpty(invitationCode)) {
            ToastUtils.show(this, getString(R.string.invitationCodeInput));
        } else {
            // Reset before the request so that a success from an earlier attempt cannot open the
            // next step after this attempt fails.
            verificationStatus = 0;
            showLoadingDialog(this, 5, getString(R.string.inVerification), false, this).show();
            LoadBuilder<Builders.Any.B> loadBuilder = Ion.with(this);
            // The code is URI-encoded as the query value, e.g. "a b&c" becomes "a%20b%26c", so
            // spaces and ampersands stay inside the parameter.
            Builders.Any.B requestBuilder = loadBuilder.load("GET", ApiUrls.verificationUrl + "?code=" + Uri.encode(invitationCode));
            requestBuilder.setTimeout(5000);
            requestBuilder.setLogging("IonLogging", 1);
            requestBuilder.asJsonObject().setCallback((e, response) -> {
                if (e == null) {
                    if (ResponseParser.isSuccessCode(response.toString())) {
                        // The status and the stored bean are set before the dialog changes, so
                        // both are in place when the dialog's button reaches onDialogResult.
                        verificationStatus = 1;
                        VerificationBean bean = new Gson().fromJson(response, VerificationBean.class);
                        App.getInstance().setVerificationBean(bean);
                        updateLoadingDialog(ResponseParser.getResponseMessage(response.toString()), getString(R.string.nextStep), 2);
                    } else {
                        updateLoadingDialog(ResponseParser.getResponseMessage(response.toString()), getString(R.string.ok), 3);
                    }
                } else {
                    updateLoadingDialog(getString(R.string.serverException), getString(R.string.ok), 1);
                }
            });
        }
    }

    @Override
    public void onResult(String result) {
        // setText fires the text watcher, which updates invitationCode and the button state; the
        // cursor is then moved to the end. A null result skips setSelection, which needs a length.
        registerFirstActivityEtInvitationCodeInput.setText(result);
        if (result != null) {
            registerFirstActivityEtInvitationCodeInput.setSelection(result.length());
        }
    }

    @Override
    public void onOpenCameraError() {
        ToastUtils.show(this, getString(R.string.errorOpeningTheCamera));
    }

    @Override
    public void onDialogResult(int result) {
        // Only result 1 is acted on: it closes the dialog and opens the next step only after a
        // successful verification.
        switch (result) {
            case 1:
                dismissLoadingDialog();
                if (verificationStatus == 1) {
                    ActivityLauncher.start(this, RegisterSecondActivity.class);
                }
                break;
        }
    }
}
