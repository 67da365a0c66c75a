/*
 * Runs SMS-code login: the user types a phone number and confirms a dialog that asks the SMS SDK
 * to send a code, then submits the code with the login button. SDK results come back through an
 * EventHandler callback and are forwarded as Messages to VerifyCodeHandler. Depending on the
 * event, the handler starts the resend countdown and the hint animation, or calls
 * loginWithAuthenticationCode. The login POST sends only the phone number. On success the returned
 * user replaces every stored user row, and the TransitionView result then leads to onSuccess or
 * onFailure. initListeners must run before any SDK event and before onDestroy, since both use
 * eventHandler, handler and countDownTimer.
 */
package module.login.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import base.BaseActivity;

import butterknife.ButterKnife;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.utils.SMSLog;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.lalala.lalala.MainActivity;
import com.lalala.lalala.R;
import com.tortetix.library.animation.login.TransitionView;

import lib.http.client.HttpClient;
import lib.common.widget.dialog.loading.ConfirmDialog;
import animation.AnimationHelper;
import lib.common.util.statusbar.StatusBarUtils;
import lib.common.util.validate.PhoneValidator;
import visibility.VisibilityHelper;
import app.toast.ToastUtils;
import lib.toolkit.util.launch.ActivityLauncher;
import analytics.helper.JAnalyticsHelper;
import app.errors.ErrorMessages;
import app.net.ApiUrls;
import app.net.ResponseParser;
import logging.facade.Logger;
import app.sms.sdk.SmsSdk;

import java.lang.ref.WeakReference;

import module.login.bean.UserBean;
import module.login.database.UserDataBaseTable;

import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * 通过手机验证码登录页面
 * */
public class AuthenticationCodeLoginActivity extends BaseActivity implements TransitionView.OnAnimationEndListener {

    /**
     * The view fields are written by the generated binding when ButterKnife.bind runs in
     * initParams, and unbind sets them back to null, so they are only usable between those two
     * points.
     */
    public MaterialToolbar authenticationCodeLoginActivityMt;
    public EditText authenticationCodeLoginActivityEtCellphoneNumberInput;
    public EditText authenticationCodeLoginActivityEtAuthenticationCodeInput;
    public MaterialButton authenticationCodeLoginActivityMbGetAuthenticationCode;
    public TextView authenticationCodeLoginActivityTvAuthenticationCodeAlreadySendHint;
    public MaterialButton authenticationCodeLoginActivityMbLogin;
    public TransitionView authenticationCodeLoginActivityTv;

    /**
     * 手机验证码回调
     * */
    public EventHandler eventHandler;
    /**
     * 倒计时时间
     * 1分钟 步长1秒
     * */
    public CountDownTimer countDownTimer;
    /**
     * 手机号码是否填写标识
     * */
    public boolean phoneFilled;
    /**
     * 验证码是否填写标识
     * */
    public boolean codeFilled;
    /**
     * 验证码回调接受手机号码
     * */
    public String cellphoneNumber;

    /**
     * 提示信息
     * */
    public String errorMessage;

    /**
     * 处理验证码推送的内容
     * */
    public static class VerifyCodeHandler extends Handler {

        /**
         * 弱引用
         * */
        public WeakReference<AuthenticationCodeLoginActivity> activityRef;

        /**
         * Only a weak reference to the activity is held, so messages still queued on this handler
         * do not keep a finished activity alive.
         */
        public VerifyCodeHandler(AuthenticationCodeLoginActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {

            super.handleMessage(msg);

            AuthenticationCodeLoginActivity activity = activityRef.get();

            // afterEvent packs the SDK event into arg1, the result code into arg2 and the payload
            // into obj; they are read back here in that order.
            int event = msg.arg1;
            int result = msg.arg2;
            Object data = msg.obj;

            // -1 回调完成
            if (result == SMSSDK.RESULT_COMPLETE){

                // 请求验证码后，返回的数据
                Logger.debug("验证码状 回调成%s%s", event, result);

                // 短信验证码
                if (data instanceof Boolean && (boolean) data) {

                    // 获取验证码智能校验通过操作
                    // 接口为登录接口
                    activity.loginWithAuthenticationCode(activity.cellphoneNumber);

                    // The toast is shown just after the login request and spread animation have
                    // been started, not after the server answers.
                    ToastUtils.show(activity, activity.getString(R.string.intelligentVerificationPasses));
                } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    // 3 提交验证码

                    Logger.debug("验证码状 提成%s%s", event, result);

                    // 验证成功，保存登录信息
                    activity.loginWithAuthenticationCode(activity.cellphoneNumber);
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    // 2 获取验证码

                    Logger.debug("验证码状 获成%s%s", event, result);

                    // 获取验证码
                    // 开始倒计时
                    activity.countDownTimer.start();

                    // 显示动画
                    activity.authenticationCodeLoginActivityTvAuthenticationCodeAlreadySendHint.setText(String.format(activity.getString(R.string.authenticationCodeAlreadySendHint), activity.cellphoneNumber));

                    // The hint text is filled with the number before the view is made visible,
                    // then scaled in over 300 ms.
                    VisibilityHelper.show(activity.authenticationCodeLoginActivityTvAuthenticationCodeAlreadySendHint);
                    AnimationHelper.scaleIn(activity.authenticationCodeLoginActivityTvAuthenticationCodeAlreadySendHint, 300L);
                    ToastUtils.show(activity, activity.getString(R.string.authenticationCodeAlreadySend));
                } else if (event == SMSSDK.EVENT_GET_SUPPORTED_COUNTRIES) {

                    // 返回支持发送验证码的国家列表
                    Logger.debug("验证码状 支持发送验证码国家列表%s%s", event, result);
                }
            } else {
                // For any result other than complete, obj is treated as a Throwable whose message
                // is JSON text. Its "status" field, or 0 when absent, picks the error shown by
                // ErrorMessages. A failed cast or malformed JSON falls into the catch and is only
                // logged.
                try {
                    ((Throwable) data).printStackTrace();
                    String message = ((Throwable) data).getMessage();
                    if (!TextUtils.isEmpty(message)) {
                        JSONObject object = new JSONObject(message);

                        ErrorMessages.showError(activity, object.optInt("status"));
                    }
                } catch (Exception e) {
                    SMSLog.getInstance().w(e);
                }
            }
        }
    }

    /**
     * 处理验证码消息推送
     * */
    public VerifyCodeHandler handler;

    /**
     * 释放
     * */
    @Override
    public void onDestroy() {
        // Teardown order matters. Unregistering stops the SDK from calling afterEvent, removing
        // all callbacks and messages (null token) drops SDK results already queued, and cancelling
        // the timer stops onTick from writing to the button of a destroyed activity.
        super.onDestroy();
        SmsSdk.getInstance().unregisterEventHandler(eventHandler);
        handler.removeCallbacksAndMessages(null);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Closes any confirm or loading dialog still showing, so it does not outlive the activity.
        dismissLoadingDialog();
    }

    @Override
    public void initParams(Bundle bundle) {
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.background));

        // The layout must be set before ButterKnife.bind, because the binding looks up every
        // required view by id in it.
        setContentView(R.layout.activity_authentication_code_login);
        ButterKnife.bind(this);
    }

    /**
     * Reached from the debounced click listeners installed by the generated binding for the three
     * buttons.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.authenticationCodeLoginActivityMbPasswordLogin:
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.authenticationCodeLoginActivityMbGetAuthenticationCode:
                showGetCodeDialog();
                break;
            case R.id.authenticationCodeLoginActivityMbLogin:
                // Country code "86" is fixed. The number used is the one captured when the code
                // was requested, not the current text of the phone field. The outcome returns
                // through the handler as EVENT_SUBMIT_VERIFICATION_CODE.
                SmsSdk.getInstance().submitVerificationCode("86", cellphoneNumber, authenticationCodeLoginActivityEtAuthenticationCodeInput.getText().toString());
                break;
            default:break;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initStatusBar() {

    }

    @Override
    public int[] getTouchViewIds() {
        return new int[]{R.id.authenticationCodeLoginActivityEtCellphoneNumberInput, R.id.authenticationCodeLoginActivityEtAuthenticationCodeInput};
    }

    @Override
    public void initListeners() {
        // 初始化手机验证码
        eventHandler = new EventHandler() {

            // The SDK calls this callback. Posting a Message hands the work to handler, so the UI
            // updates run on the looper that created it.
            @Override
            public void afterEvent(int event, int result, Object data) {
                Message msg = new Message();
                msg.arg1 = event;
                msg.arg2 = result;
                msg.obj = data;
                // 处理 验证码提示信息
                handler.sendMessage(msg);
            }
        };

        // 注册验证码需要的回调监听
        SmsSdk.getInstance().registerEventHandler(eventHandler);

        // Runs for 60000 ms with a tick every 1000 ms. The label uses integer seconds, so 45600 ms
        // remaining shows sendRepeat followed by "45s". It is started only when the get-code event
        // succeeds.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onFinish() {
                // When the countdown ends, the button is enabled again and relabelled so another
                // code can be requested.
                authenticationCodeLoginActivityMbGetAuthenticationCode.setEnabled(true);
                authenticationCodeLoginActivityMbGetAuthenticationCode.setText(R.string.regainAuthenticationCode);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // The button is disabled on every tick, which blocks new code requests while the
                // countdown runs.
                authenticationCodeLoginActivityMbGetAuthenticationCode.setEnabled(false);
                String buttonContent = getString(R.string.sendRepeat) + millisUntilFinished / 1000 + "s";
                authenticationCodeLoginActivityMbGetAuthenticationCode.setText(buttonContent);
            }
        };

        // 验证码处理回调
        handler = new VerifyCodeHandler(this);
    }

    @Override
    public void initAdditional() {
        // The toolbar's navigation icon simply closes this screen.
        authenticationCodeLoginActivityMt.setNavigationOnClickListener(v -> finish());

        authenticationCodeLoginActivityEtCellphoneNumberInput.addTextChangedListener(new TextWatcher() {

            // Both watchers keep the rule that login is enabled only while both fields are
            // non-empty. With a phone number typed and the code empty, the button stays disabled.
            // Typing one code character enables it, and clearing either field disables it again.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    phoneFilled = true;
                    if (codeFilled) {
                        authenticationCodeLoginActivityMbLogin.setEnabled(true);
                    }
                } else {
                    authenticationCodeLoginActivityMbLogin.setEnabled(false);
                    phoneFilled = false;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Mirrors the phone watcher, with the two flags swapped.
        authenticationCodeLoginActivityEtAuthenticationCodeInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    codeFilled = true;
                    if (phoneFilled) {
                        authenticationCodeLoginActivityMbLogin.setEnabled(true);
                    }
                } else {
                    authenticationCodeLoginActivityMbLogin.setEnabled(false);
                    codeFilled = false;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 监听异步请求完成回调
        authenticationCodeLoginActivityTv.setOnAnimationEndListener(this);
    }

    /**
     * Makes the bound toolbar the activity's action bar.
     */
    @Override
    public void initViews() {
        // 设置标题
        setSupportActionBar(authenticationCodeLoginActivityMt);
    }

    /**
     * 显示重新获取验证码回调
     * */
    public final void showGetCodeDialog() {
        // The number is captured here and reused later by the handler and the login button. If it
        // fails PhoneValidator, only a toast is shown and no dialog opens.
        cellphoneNumber = this.authenticationCodeLoginActivityEtCellphoneNumberInput.getText().toString();
        if (PhoneValidator.isCellphoneNumber(cellphoneNumber)) {
            // 确认提示框
            ConfirmDialog confirmDialog = showLoadingDialog(this, 3, getString(R.string.getAuthenticationCodeHint), cellphoneNumber, getString(R.string.ensure), getResources().getString(R.string.cancel), true);
            // Cancelling just closes the dialog, with no SDK request.
            confirmDialog.setCancelListener((ConfirmDialog.DialogDismissListener) Dialog::dismiss);
            // 点击事件
            confirmDialog.setConfirmListener(dialog -> {
                // 点击发送验证码 触发验证码回调
                SmsSdk.getInstance().getVerificationCode("86", cellphoneNumber, "YOUR_SMS_TEMPLATE_ID", null);
                // After the request is sent, the dialog is closed; success arrives later as
                // EVENT_GET_VERIFICATION_CODE, which starts the countdown.
                dialog.dismiss();
            });
            confirmDialog.show();
        } else {
            ToastUtils.show(this, getString(R.string.cellphoneNumberIllegal));
        }
    }

    /**
     * 网络请求完成回调
     * */
    @Override
    public void onSuccess() {
        // Finishing after launching MainActivity removes this screen from the back stack; the
        // analytics event records a successful login for this number.
        ActivityLauncher.start(this, MainActivity.class);
        finish();
        JAnalyticsHelper.onLoginEvent(this, "短信验证码登录", true, "【短信验证码登录】手机号", cellphoneNumber);
    }

    /**
     * 网络请求完成回调
     * */
    @Override
    public void onFailure() {
        // errorMessage is always set by the failing path before it calls setResult(2), so the
        // toast shows that path's reason.
        ToastUtils.show(this, errorMessage);
        JAnalyticsHelper.onLoginEvent(this, "短信验证码登录", false, "【短信验证码登录】手机号", cellphoneNumber);
    }

    /**
     * 请求服务器登录
     * @param cellphoneNumber 手机号码
     * */
    public final void loginWithAuthenticationCode(String cellphoneNumber) {

        // 开始动画
        authenticationCodeLoginActivityTv.startSpread();

        // 通过异步的方式对接口进行调用
        HttpClient.with(this).load("POST", ApiUrls.AUTHENTICATION_CODE_LOGIN).setTimeout(5000).setLogging("IonLogging", 1).setBodyParameter("mobile", cellphoneNumber).asJsonObject().setCallback((err, resp) -> {
            // A non-null err means the request itself failed and produces the generic server
            // message. Otherwise the response text is checked for a success code: success parses
            // UserBean and saves its data, anything else takes the server's message.
            if (err == null) {
                if (ResponseParser.isSuccessCode(resp.toString())) {
                    // 保存用户信息 包括token
                    saveUserInformation(new Gson().fromJson(resp, UserBean.class).getData());
                } else {
                    errorMessage = ResponseParser.getResponseMessage(resp.toString());
                    // 2 失败
                    authenticationCodeLoginActivityTv.setResult(2);
                }
            } else {

                errorMessage = getString(R.string.serverException);
                authenticationCodeLoginActivityTv.setResult(2);
            }
        });
    }

    /**
     * 保存用户信息
     * @param data 用户信息JavaBean(UserBean)
     * */
    public final void saveUserInformation(UserBean.DataBean data) {
        // 删除以往所有的 保证唯一
        LitePal.deleteAll(UserDataBaseTable.class);

        // 保存用户信息
        UserDataBaseTable user = new UserDataBaseTable(data.getUserId(), data.getNumber(), data.getMobile(), data.getToken(), data.getGender(), data.getName(), data.getBirthDay(), data.getPharmacy());

        // The save runs right after all previous rows are deleted, so the table holds only this
        // user. isSaved then decides between result 1 and 2.
        user.save();

        if (user.isSaved()) {
            // 1 成功
            authenticationCodeLoginActivityTv.setResult(1);
        } else {
            errorMessage = getString(R.string.saveUserInformationFail);
            authenticationCodeLoginActivityTv.setResult(2);
        }
    }
}
