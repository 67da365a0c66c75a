/*
 * Login screen for phone-number and password sign-in. Saripaar rules on the two inputs are checked
 * when the login button is pressed. If they pass and a network is present, the form is posted, and
 * the response drives the TransitionView through setResult. On success the phone number is stored,
 * the password is stored only when remember-password is on, and the single stored user record is
 * replaced. mLoginErrorMessage carries failure text from the request callback or saveUserInfo to
 * onFailure. initAdditional relies on initListeners having already created mValidator.
 */
package module.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import application.App;

import base.BaseActivity;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.lalala.lalala.MainActivity;
import com.lalala.lalala.R;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.mobsandgeeks.saripaar.annotation.Pattern;
import com.tortetix.library.animation.login.TransitionView;
import com.tortetix.utilone.net.NetManager;

import com.koushikdutta.ion.Ion;

import analytics.helper.JAnalyticsHelper;

import app.mmkv.MmkvHolder;

import app.toast.ToastUtils;

import app.net.ApiUrls;
import net.BaseUrlHolder;
import app.net.Defaults;
import app.net.ResponseParser;

import lib.toolkit.util.launch.ActivityLauncher;
import lib.common.util.statusbar.StatusBarUtils;

import java.util.List;

import module.getbackpassword.GetBackPasswordActivity;
import module.login.activity.AuthenticationCodeLoginActivity;
import module.login.bean.UserBean;
import module.login.database.UserDataBaseTable;
import module.register.RegisterFirstActivity;

import org.litepal.LitePal;

/**
 * 登录界面
 */

public class LoginActivity extends BaseActivity implements Validator.ValidationListener, TransitionView.OnAnimationEndListener {
    /**
     * Marked Order 1 so the validator handles this field before the password field.
     */
    @NotEmpty(message = "手机号为空")
    @Order(1)
    public EditText loginActivityEtCellphoneNumberInput;
    /**
     * The empty check (sequence 1) runs before the pattern (sequence 2). The pattern needs six or
     * more ASCII letters or digits and rejects values that are all digits or all letters: "abc123"
     * passes, "123456" and "abcdef" fail, and "ab12" fails for length.
     */
    @NotEmpty(message = "密码为空", sequence = 1)
    @Pattern(regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,}$", message = "输入6位以上字母数字组合", sequence = 2)
    @Order(2)
    public EditText loginActivityEtPasswordInput;
    /**
     * Its check changes reach onCheckedChanged through the listener attached at binding time.
     */
    public MaterialCheckBox loginActivityCbRememberPassword;
    public MaterialButton loginActivityMbLogin;
    public TransitionView loginActivityTv;
    public Validator mValidator;
    /**
     * These two flags are written only by the TextWatchers in initListeners. The login button is
     * enabled once both are true and disabled as soon as either field is emptied.
     */
    public boolean phoneNumberChecked;
    public boolean passwordChecked;
    /**
     * Filled on every failure path before setResult(2) is called; onFailure later shows it in a
     * toast.
     */
    public String mLoginErrorMessage;

    @Override
    public void initParams(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, so that the bound fields and click
        // listeners find their views.
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background));
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public int[] getTouchViewIds() {
        return new int[]{R.id.loginActivityEtCellphoneNumberInput, R.id.loginActivityEtPasswordInput};
    }

    @Override
    public void initListeners() {
        // The validator reads the annotated fields of this activity. Its listener is attached
        // later in initAdditional, so results are only delivered after that step.
        mValidator = new Validator(this);
        mValidator.setValidationMode(Validator.Mode.IMMEDIATE);
        loginActivityEtCellphoneNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s holds the whole current text, so a length of 0 means the field has just been
                // cleared.
                if (s.length() == 0) {
                    loginActivityMbLogin.setEnabled(false);
                    phoneNumberChecked = false;
                } else {
                    phoneNumberChecked = true;
                    if (passwordChecked) {
                        loginActivityMbLogin.setEnabled(true);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        loginActivityEtPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the phone watcher: an empty password disables the button, and a
                // non-empty one enables it only when the phone flag is also set.
                if (s.length() == 0) {
                    loginActivityMbLogin.setEnabled(false);
                    passwordChecked = false;
                } else {
                    passwordChecked = true;
                    if (phoneNumberChecked) {
                        loginActivityMbLogin.setEnabled(true);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The stored flag equals "LoginEcho" only after a successful save with remember-password
        // on (see saveUserInfo), so credentials are restored only in that case.
        String loginEcho = MmkvHolder.getDefault().decodeString("LoginEcho");
        if ("LoginEcho".equals(loginEcho)) {
            // setChecked fires the bound listener when the state changes. That updates the App
            // remember-password setting to match the restored checkbox.
            loginActivityCbRememberPassword.setChecked(true);
            // setText fires the watchers registered above, so they must be attached first.
            // Restoring two non-empty values then sets both flags and enables the login button
            // without any typing.
            loginActivityEtCellphoneNumberInput.setText(MmkvHolder.getDefault().decodeString("LoginCellPhoneNumber"));
            // Moves the cursor to the end of the restored text, so editing continues after it.
            loginActivityEtCellphoneNumberInput.setSelection(loginActivityEtCellphoneNumberInput.getText().length());
            loginActivityEtPasswordInput.setText(MmkvHolder.getDefault().decodeString("LoginPassword"));
            loginActivityEtPasswordInput.setSelection(loginActivityEtPasswordInput.getText().length());
        }
    }

    @Override
    public void initAdditional() {
        // Must run after initListeners, which is where mValidator is created.
        mValidator.setValidationListener(this);
        loginActivityTv.setOnAnimationEndListener(this);
    }

    @Override
    public void initStatusBar() {
        //显示用户协议与隐私政策对话框
        showUserAgreementDialog();
        // Runs right after the agreement dialog is shown, without waiting for the user to answer
        // it.
        showDomainNameDialog();
    }

    @Override
    public void onValidationSucceeded() {
        // The fields are read only after validation, so login receives values that already satisfy
        // the annotated rules. With no network, only an OK dialog is shown and no request is made.
        if (NetManager.isNetworkConnected(this)) {
            String cellPhoneNumber = loginActivityEtCellphoneNumberInput.getText().toString();
            String password = loginActivityEtPasswordInput.getText().toString();
            login(cellPhoneNumber, password);
        } else {
            new MaterialAlertDialogBuilder(this)
                    .setMessage(R.string.noNetworkConnect)
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .show();
        }
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each failing view gets the message of its first failed rule, both as the EditText error
        // and as a toast. Several errors therefore give several toasts.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getFailedRules().get(0).getMessage(this);
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            }
            ToastUtils.show(this, message);
        }
    }

    /**
     * Only the remember checkbox is handled. The stored App setting is read later by login and
     * saveUserInfo when deciding what to persist.
     */
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.loginActivityCbRememberPassword: {
                //记住密码
                if (isChecked) {
                    App.getInstance().setRememberPassword(true);
                } else {
                    App.getInstance().setRememberPassword(false);
                }
                break;
            }
        }
    }

    /**
     * The login button only starts validation. The request itself is sent from
     * onValidationSucceeded, and failures are shown by onValidationFailed.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.loginActivityMbLogin: {
                //登录
                mValidator.validate(true);
                break;
            }
            case R.id.loginActivityMbForgetPassword: {
                //忘记密码
                ActivityLauncher.start(this, GetBackPasswordActivity.class);
                break;
            }
            case R.id.loginActivityMbAuthenticationCodeLogin: {
                //验证码登录
                startActivity(new Intent(this, AuthenticationCodeLoginActivity.class));
                // Replaces the default activity transition with a fade for the code-login screen.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            }
            case R.id.loginActivityMbNewUserRegistration: {
                //新用户注册
                ActivityLauncher.start(this, RegisterFirstActivity.class);
                break;
            }
        }
    }

    /**
     * Starts the spread animation, then posts username, password and the JPush registration id
     * with a 5000 ms timeout. A callback error (e set), a non-success code or a failed save all
     * end in setResult(2) with mLoginErrorMessage filled. Only a successful save in saveUserInfo
     * reaches setResult(1).
     */
    public final void login(String cellPhoneNumber, String password) {
        loginActivityTv.startSpread(); //启动动画

        Ion.with(this).load("POST", ApiUrls.LOGIN_URL)
                .setTimeout(5000)
                .setLogging("IonLogging", 1)
                .setBodyParameter("username", cellPhoneNumber) //设置请求参数
                .setBodyParameter("password", password)
                .setBodyParameter("registration_id", JPushInterface.getRegistrationID(this))
                .asJsonObject()
                .setCallback((e, result) -> {
                    if (e == null) {
                        // Success is judged by ResponseParser on the JSON text, not by the HTTP
                        // status alone.
                        if (ResponseParser.isSuccessCode(result.toString())) {
                            Gson gson = new Gson();
                            UserBean userBean = gson.fromJson(result, UserBean.class);
                            UserBean.DataBean dataBean = userBean.getData();

                            // The phone number is stored on every successful response, whatever
                            // the remember setting.
                            MmkvHolder.getDefault().encode("LoginCellPhoneNumber", cellPhoneNumber);
                            if (App.getInstance().isRememberPassword()) { //仅在勾选记住密码时保存密码
                                MmkvHolder.getDefault().encode("LoginPassword", password);
                            } else {
                                // Writing an empty string overwrites any password remembered by an
                                // earlier login, so it cannot be restored later.
                                MmkvHolder.getDefault().encode("LoginPassword", "");
                            }

                            // saveUserInfo sets the final animation result. The success analytics
                            // event below is recorded even if the save fails.
                            saveUserInfo(dataBean); //保存用户数据至数据库
                            JAnalyticsHelper.onLoginEvent(this, "用户名密码登录",
                                    true, "【用户名密码登录】用户名", cellPhoneNumber);
                        } else {
                            mLoginErrorMessage = ResponseParser.getResponseMessage(result.toString());
                            loginActivityTv.setResult(2);
                            JAnalyticsHelper.onLoginEvent(this, "用户名密码登录", false,
                                    "【用户名密码登录】用户名", cellPhoneNumber);
                        }
                    } else {
                        // Reached when the request itself failed, for example after the 5000 ms
                        // timeout, so a generic server-error string is shown instead of a server
                        // message.
                        mLoginErrorMessage = getString(R.string.serverException);
                        loginActivityTv.setResult(2);
                        JAnalyticsHelper.onLoginEvent(this, "用户名密码登录", false,
                                "【用户名密码登录】用户名", cellPhoneNumber);
                    }
                });
    }

    @Override
    public void onSuccess() {
        // finish removes the login screen, so going back from MainActivity does not return here.
        ActivityLauncher.start(this, MainActivity.class);
        finish();
    }

    @Override
    public void onFailure() {
        // Shows the text stored by whichever failure path ran last.
        ToastUtils.show(this, mLoginErrorMessage);
    }

    public final void saveUserInfo(UserBean.DataBean userInfo) {
        // Because deleteAll runs before save, a failed save leaves the table with no user at all.
        LitePal.deleteAll(UserDataBaseTable.class); //更新数据库前，先把数据库里面原先的内容全部删除，保证只存储一份最新的用户信息
        // Copies the eight response fields into a new row in constructor order. A mismatch between
        // this order and the constructor would store values in the wrong columns.
        UserDataBaseTable userDataBaseTable = new UserDataBaseTable(
                userInfo.getUserId(), userInfo.getNumber(), userInfo.getMobile(),
                userInfo.getToken(), userInfo.getGender(), userInfo.getName(),
                userInfo.getBirthDay(), userInfo.getPharmacy());
        userDataBaseTable.save(); //保存至数据库

        // The echo flag is written only after a successful save, so a failed save keeps the
        // previous flag value.
        if (userDataBaseTable.isSaved()) {

            //检查勾选框是否被勾选
            if (App.getInstance().isRememberPassword()) {
                // initListeners compares against this exact value, so both strings must stay in
                // step.
                MmkvHolder.getDefault().encode("LoginEcho", "LoginEcho"); //存储标记位，便于在下次进入程序时自动勾选勾选框
            } else {
                MmkvHolder.getDefault().encode("LoginEcho", "NoLoginEcho");
            }

            loginActivityTv.setResult(1);
        } else {
            // Sets the error text before setResult(2), so it is ready for the failure toast.
            mLoginErrorMessage = getString(R.string.saveUserInformationFail);
            loginActivityTv.setResult(2);
        }
    }

    /**
     * The check uses contains, so the stored value never matters; once the key exists the dialog
     * stays hidden. Disagree closes the screen. setCancelable(false) forces one of the two
     * buttons.
     */
    public final void showUserAgreementDialog() {
        boolean agreementAndPrivacyPolicy = MmkvHolder.getDefault().contains("UserAgreementAndPrivacyPolicy"); //仅在未同意时才弹出对话框！
        if (!agreementAndPrivacyPolicy) {
            new MaterialAlertDialogBuilder(LoginActivity.this)
                    .setTitle(R.string.userAgreementAndPrivacyPolicy)
                    .setMessage(R.string.userAgreementAndPrivacyPolicyContent)
                    .setNegativeButton(R.string.disagree, (dialog, which) -> {
                        dialog.dismiss();
                        finish();
                    })
                    .setPositiveButton(R.string.agreeAndContinue, (dialog, which) -> {
                        dialog.dismiss();
                        MmkvHolder.getDefault().encode("UserAgreementAndPrivacyPolicy", true);
                    })
                    .setCancelable(false)
                    .show();
        }
    }

    /**
     * Skipped only when Defaults.getDefaultCount() returns 3. Otherwise it shows the stored
     * domain, or a built-in fallback when none is stored. Use just closes the dialog, and Reset
     * opens an input dialog.
     */
    public final void showDomainNameDialog() {
        int defaultCount = Defaults.getDefaultCount();
        if (defaultCount != 3) {
            new MaterialAlertDialogBuilder(LoginActivity.this)
                    .setTitle(R.string.currentDomainName)
                    .setMessage(TextUtils.isEmpty(MmkvHolder.getDefault().decodeString("DomainName")) ? "http://m.domain.example" :
                            MmkvHolder.getDefault().decodeString("DomainName"))
                    .setNegativeButton(R.string.use, (dialog, which) -> dialog.dismiss())
                    .setPositiveButton(R.string.reset, (dialog, which) -> {
                        View view = LayoutInflater.from(LoginActivity.this).inflate(R.layout.text_input_edit_text_domain_name, null);
                        new MaterialAlertDialogBuilder(LoginActivity.this)
                                .setTitle(R.string.resetDomainName)
                                .setView(view)
                                .setNegativeButton(R.string.cancel, (dialog1, which1) -> dialog1.dismiss())
                                .setPositiveButton(R.string.ensure, (dialog12, which12) -> {
                                    // The view comes from the layout inflated for this dialog, so
                                    // the id is looked up there and not in the activity.
                                    Editable domainNameText = ((TextInputEditText) view.findViewById(R.id.textInputEditTextDomainNameTiet)).getText();
                                    // With empty input the click returns before anything is built,
                                    // so nothing is stored and the current domain stays.
                                    if (TextUtils.isEmpty(domainNameText)) {
                                        return;
                                    }
                                    // Only the host part is typed, and the scheme is prefixed here
                                    // before confirmation.
                                    String domainName = "http://" + domainNameText.toString();
                                    dialog12.dismiss();
                                    new MaterialAlertDialogBuilder(LoginActivity.this)
                                            .setTitle(R.string.currentDomainName)
                                            .setMessage(domainName)
                                            .setNegativeButton(R.string.reset, (dialog2, which2) -> {
                                                dialog2.dismiss();
                                                // Reopens the first dialog, which still shows the
                                                // stored domain because the typed one was never
                                                // saved.
                                                showDomainNameDialog();
                                            })
                                            .setPositiveButton(R.string.use, (dialog3, which3) -> {
                                                // Persists the domain for later launches and sets
                                                // BaseUrlHolder.baseUrl for requests made in this
                                                // process.
                                                MmkvHolder.getDefault().encode("DomainName", domainName);
                                                BaseUrlHolder.baseUrl = domainName;
                                            })
                                            .setCancelable(false)
                                            .show();
                                })
                                .setCancelable(false)
                                .show();
                    })
                    .setCancelable(false)
                    .show();
        }
    }

}
