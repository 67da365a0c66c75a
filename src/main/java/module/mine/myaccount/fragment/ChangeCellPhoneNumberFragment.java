/*
 * Lets a signed-in user replace the bound mobile number by way of an SMS code. loadData shows the
 * current number, bridges SMS SDK callbacks into VerificationHandler and builds a 60 second resend
 * countdown. The get-code button checks the typed number and, after a confirm dialog, asks the SDK
 * for a code; the change button submits the typed code. A verified result calls
 * submitPhoneBinding, which PUTs the new number to the server. cellPhoneNumber and resultCode
 * carry state from these steps to onDialogResult, which navigates up after a successful change.
 */
package module.mine.myaccount.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.Navigation;

import app.net.ApiUrls;
import app.net.ResponseParser;

import application.App;

import base.BaseSimpleFragment;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.utils.SMSLog;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.lalala.lalala.R;

import com.koushikdutta.ion.Ion;

import module.login.storage.UserTokenStore;

import java.lang.ref.WeakReference;
import java.util.Objects;

import base.ErrorReporter;
import lib.common.widget.dialog.loading.ConfirmDialog;
import lib.common.widget.dialog.loading.callback.FragmentCallback;
import lib.common.widget.dialog.loading.factory.LoadingDialogs;
import app.mmkv.MmkvHolder;
import app.toast.ToastUtils;
import lib.common.util.validate.PhoneValidator;

import logging.facade.Logger;

import org.json.JSONObject;

import app.errors.ErrorMessages;
import app.sms.sdk.SmsSdk;

/**
 * Implements FragmentCallback so that the loading dialog's button press comes back through
 * onDialogResult.
 */
public class ChangeCellPhoneNumberFragment extends BaseSimpleFragment implements FragmentCallback {
    /**
     * 控件
     */
    public MaterialToolbar changeCellPhoneNumberFragmentMt;//工具条
    /**
     * Besides display, its text is what requestAuthenticationCode compares the typed number
     * against, and it is overwritten with the new number after a successful binding.
     */
    public TextView changeCellPhoneNumberFragmentTvCurrentBindingPhoneNumber;//当前绑定手机号
    public EditText changeCellPhoneNumberFragmentEtCellPhoneNumberInput;//手机号码输入框
    public EditText changeCellPhoneNumberFragmentEtAuthenticationCodeInput;//验证码输入框
    /**
     * The countdown disables this button and rewrites its label on every tick; only onFinish turns
     * it back on.
     */
    public MaterialButton changeCellPhoneNumberFragmentMbGetAuthenticationCode;//获取验证码按钮
    // 短信回调监听器
    public EventHandler eventHandler;
    // 倒计时
    public CountDownTimer countDownTimer;
    // 主线程的Handler
    public VerificationHandler handler;
    //要绑定的新手机号
    public String cellPhoneNumber;
    //结果码：默认为0，等于1时返回上一界面
    public int resultCode;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_change_cell_phone_number;
    }

    /**
     * 设置工具条返回按钮
     */
    private void setupToolbar() {
        // The fragment view is looked up at click time, and the click does nothing if that view is
        // already gone.
        changeCellPhoneNumberFragmentMt.setNavigationOnClickListener(v -> {
            View view = getView();
            if (view != null) {
                Navigation.findNavController(view).navigateUp();
            }
        });
    }

    /**
     * Both buttons reach this method through the generated view binding; neither one binds the
     * number directly, since binding is only started later from the SMS callback.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.changeCellPhoneNumberFragmentMbGetAuthenticationCode:
                requestAuthenticationCode();
                break;
            case R.id.changeCellPhoneNumberFragmentMbChange:
                submitAuthenticationCode();
                break;
            default:
                break;
        }
    }

    /**
     * 绑定新手机号码
     */
    public final void submitPhoneBinding() {
        //显示加载提示框
        showLoadingDialog(Objects.requireNonNull(getContext(), "must not be null"), LoadingDialogs.TYPE_LOADING, getString(R.string.changing), false, this).show();
        //构造请求对象,异步请求修改用户手机号码接口
        Ion.with(this)
                .load("PUT", ApiUrls.CHANGE_MOBILE_URL)
                .setTimeout(5000)
                .setLogging("IonLogging", 1)
                .setHeader("Authorization", App.getInstance().getAuthHeader())
                .setBodyParameter("token", App.getInstance().getUserInfo().getToken())
                .setBodyParameter("new_mobile", cellPhoneNumber)
                .asJsonObject()
                .setCallback((e, response) -> {
                    // A non-null e means the request itself failed, for example through the 5000
                    // ms timeout, so the response body is never read on that path.
                    if (e == null) {
                        //服务器响应成功，判断状态码是否成功
                        if (ResponseParser.isSuccessCode(response.toString())) {
                            // A value of 1 makes onDialogResult navigate up once the dialog
                            // reports button 1. Any other value only dismisses the dialog.
                            resultCode = 1;
                            // Once the label shows the new number, asking for a code for that same
                            // number is rejected as already bound.
                            changeCellPhoneNumberFragmentTvCurrentBindingPhoneNumber.setText(cellPhoneNumber);
                            // The new number and the response data are handed to the token store;
                            // the same number is then kept under LoginCellPhoneNumber, a write
                            // that is skipped while the fragment has no context.
                            new UserTokenStore().updateToken(cellPhoneNumber, ResponseParser.getResponseData(response.toString()));
                            Context context = getContext();
                            if (context != null) {
                                MmkvHolder.getDefault().putString("LoginCellPhoneNumber", cellPhoneNumber);
                            }
                            //更新加载提示框信息,修改成功，按钮文字为返回
                            updateLoadingDialog(ResponseParser.getResponseMessage(response.toString()),
                                    getString(R.string.back), LoadingDialogs.RESULT_SUCCESS);
                        } else {
                            //修改失败,提示框的提示信息和响应提示信息一致
                            updateLoadingDialog(ResponseParser.getResponseMessage(response.toString()),
                                    getString(R.string.ok), 3);
                        }
                    } else {
                        //服务器响应失败
                        updateLoadingDialog(getString(R.string.serverException),
                                getString(R.string.ok), 1);
                    }
                });
    }

    /**
     * 输入验证码后的验证操作
     */
    public final void submitAuthenticationCode() {
        // Only the code is checked here. The number is read again from the input, so
        // cellPhoneNumber holds the field's text as it is at submit time; the outcome comes back
        // asynchronously as EVENT_SUBMIT_VERIFICATION_CODE in VerificationHandler.
        String authenticationCode = changeCellPhoneNumberFragmentEtAuthenticationCodeInput.getText().toString();
        if (TextUtils.isEmpty(authenticationCode)) {
            ToastUtils.show(getAttachedContext(), getString(R.string.authenticationCodeNull));
            return;
        }
        cellPhoneNumber = changeCellPhoneNumberFragmentEtCellPhoneNumberInput.getText().toString();
        SmsSdk.getInstance().submitVerificationCode("86", cellPhoneNumber, authenticationCode);
    }

    /**
     * 校验手机号后获取验证码
     */
    public final void requestAuthenticationCode() {
        // Checks run in a fixed order: the number's format first, then equality with the bound
        // number shown on screen. Either failure shows a toast and requests nothing; for example,
        // retyping the number that is already displayed stops at the second check.
        cellPhoneNumber = changeCellPhoneNumberFragmentEtCellPhoneNumberInput.getText().toString();
        if (!PhoneValidator.isCellphoneNumber(cellPhoneNumber)) {
            ToastUtils.show(getAttachedContext(), getString(R.string.cellphoneNumberIllegal));
            return;
        }
        if (cellPhoneNumber.equals(changeCellPhoneNumberFragmentTvCurrentBindingPhoneNumber.getText().toString())) {
            ToastUtils.show(getAttachedContext(), getString(R.string.thePhoneNumberIsBound));
            return;
        }
        // 弹出提示框，确定后，发送验证码
        ConfirmDialog confirmDialog = showLoadingDialog(Objects.requireNonNull(getContext(), "must not be null"), 3, getString(R.string.getAuthenticationCodeHint), cellPhoneNumber, getString(R.string.ensure), getResources().getString(R.string.cancel), true);
        // Cancelling only closes the dialog, and no code is requested.
        confirmDialog.setCancelListener(Dialog::dismiss);
        // The code is requested only on confirm. The countdown does not start here; it starts when
        // the SDK reports EVENT_GET_VERIFICATION_CODE, so the button stays enabled until then.
        confirmDialog.setConfirmListener(dialog -> {
            SmsSdk.getInstance().getVerificationCode("86", cellPhoneNumber, "13987824", null);
            dialog.dismiss();
        });
        confirmDialog.show();
    }

    /**
     * Makes this fragment's toolbar the activity's action bar and hides the default title; nothing
     * happens while no activity is attached.
     */
    @Override
    public void initViews(View view) {
        //通过Activity来获取工具条，设置支持
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        if (appCompatActivity != null) {
            appCompatActivity.setSupportActionBar(changeCellPhoneNumberFragmentMt);
            //获取Toolbar
            if (appCompatActivity.getSupportActionBar() != null) {
                //不显示默认标题
                appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
        }
    }

    /**
     * initSmsVerification comes first because it registers the SDK event handler and creates the
     * timer and handler that later SMS callbacks use; setupListeners and setupData are empty, and
     * setupToolbar only adds the navigation click.
     */
    @Override
    public void loadData() {
        initSmsVerification();
        setupListeners();
        setupData();
        setupToolbar();
    }

    public final void setupData() {
    }

    public final void setupListeners() {
    }

    // 初始化短信验证相关对象
    public final void initSmsVerification() {
        // 显示当前绑定的手机号
        changeCellPhoneNumberFragmentTvCurrentBindingPhoneNumber.setText(App.getInstance().getUserInfo().getMobile());
        // 创建EventHandler对象
        eventHandler = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                // Copies event, result and payload into arg1, arg2 and obj so that handleMessage
                // can read them back from the same fields on the handler's looper thread, not on
                // whatever thread the SDK calls from.
                Message msg = new Message();
                msg.arg1 = event;
                msg.arg2 = result;
                msg.obj = data;
                // 使用Handler发送消息
                handler.sendMessage(msg);
            }
        };
        // 注册回调监听接口
        SmsSdk.getInstance().registerEventHandler(eventHandler);
        // 倒计时60秒
        countDownTimer = new CountDownTimer(60000L, 1000L) {

            // The seconds figure is the integer quotient; for example, 42,500 ms left gives 42 and
            // a label ending in 42s. Disabling on every tick keeps the button off for the whole 60
            // seconds.
            @Override
            public void onTick(long millisUntilFinished) {
                changeCellPhoneNumberFragmentMbGetAuthenticationCode.setEnabled(false);
                String s = getString(R.string.sendRepeat) + millisUntilFinished / 1000L + "s";
                changeCellPhoneNumberFragmentMbGetAuthenticationCode.setText(s);
            }

            @Override
            public void onFinish() {
                // Only the end of the countdown re-enables the button and switches its label to
                // the regain text.
                changeCellPhoneNumberFragmentMbGetAuthenticationCode.setEnabled(true);
                changeCellPhoneNumberFragmentMbGetAuthenticationCode.setText(R.string.regainAuthenticationCode);
            }
        };

        handler = new VerificationHandler(ChangeCellPhoneNumberFragment.this);
    }

    @Override
    public void onDestroy() {
        // Teardown reverses initSmsVerification: unregistering stops new SDK events, clearing the
        // queue drops messages not yet handled, and cancelling the timer stops later ticks from
        // touching the button.
        super.onDestroy();
        // 注销回调监听接口
        SmsSdk.getInstance().unregisterEventHandler(eventHandler);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onResume() {
        // The key listener only receives keys while the root view has focus, which is why focus is
        // requested again on every resume.
        super.onResume();
        //Fragment中如果要处理用户的点击返回的话，那么就要每次在getView用视图对象调用
        View view = getView();
        //如果不为空的话
        if (view != null) {
            //设置焦点获取
            view.setFocusableInTouchMode(true);
            //获取焦点
            view.requestFocus();
            //设置监听器
            view.setOnKeyListener((v, keyCode, event) -> {
                // Back is consumed only on ACTION_UP; the matching ACTION_DOWN returns false and
                // is passed on.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        Navigation.findNavController(v).navigateUp();
                        return true;
                    }
                }
                return false;
            });
        }
    }

    @Override
    public void onDialogResult(int which) {
        switch (which) {
            case LoadingDialogs.BUTTON_RESULT:
                dismissLoadingDialog();
                if (resultCode == 1) {
                    View view = getView();
                    if (view != null) {
                        Navigation.findNavController(view).navigateUp();
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * 短信验证的回调处理类，需要传入Fragment
     */
    public static class VerificationHandler extends Handler {
        //弱引用持有Fragment，防止内存泄漏
        public WeakReference<ChangeCellPhoneNumberFragment> fragmentRef;

        public VerificationHandler(ChangeCellPhoneNumberFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        /**
         * A result other than RESULT_COMPLETE goes to the error branch. A complete result whose
         * payload is Boolean true binds at once and skips the event checks; any other complete
         * result is sorted by event type.
         */
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            ChangeCellPhoneNumberFragment fragment = fragmentRef.get();
            // 处理短信响应事件
            int event = msg.arg1;
            int result = msg.arg2;
            Object data = msg.obj;
            // -1 表示操作完成
            if (result == SMSSDK.RESULT_COMPLETE) {
                Logger.debug("验证码状 回调成%s%s", event, result);
                // A Boolean false payload, like any payload that is not Boolean, falls through to
                // the event checks below.
                if (data instanceof Boolean) {
                    if ((Boolean) data) {
                        //提交绑定
                        fragment.submitPhoneBinding();
                        Context hostContext = fragment.getContext();
                        if (hostContext != null) {
                            ToastUtils.show(hostContext, fragment.getString(R.string.intelligentVerificationPasses));
                        }
                        // Returning here stops the event checks from starting a second
                        // submitPhoneBinding for the same message.
                        return;
                    }
                }
                // 3：提交验证码，2：获取验证码，1：获取支持的国家列表
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    Logger.debug("验证码状 提成%s%s", event, result);
                    // 验证码验证成功，提交绑定
                    fragment.submitPhoneBinding();
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    Logger.debug("验证码状 获成%s%s", event, result);
                    // Because the countdown starts here, the resend button locks only after the
                    // SDK reports that a code was sent.
                    CountDownTimer countDownTimer = fragment.countDownTimer;
                    // 获取验证码成功后，开启倒计时
                    if (countDownTimer != null) {
                        countDownTimer.start();
                    }
                    ToastUtils.show(fragment.getAttachedContext(), fragment.getString(R.string.authenticationCodeAlreadySend));
                } else if (event == SMSSDK.EVENT_GET_SUPPORTED_COUNTRIES) {
                    // The supported-countries event is only logged, with no change on screen.
                    Logger.debug("验证码状 支持发送验证码国家列表%s%s", event, result);
                }
            } else {
                try {
                    // The payload is cast to Throwable and its message is parsed as JSON, whose
                    // status chooses the error text; for example, a message of {"status":5} calls
                    // showError with 5, and a missing status gives optInt's 0. A payload that is
                    // not a Throwable or a message that is not JSON ends in the catch, where it is
                    // only logged.
                    ErrorReporter.report((Throwable) data);
                    Throwable throwable = (Throwable) data;
                    String body = throwable.getMessage();
                    // An empty or null message reports the error but shows nothing to the user.
                    if (!TextUtils.isEmpty(body)) {
                        JSONObject object = new JSONObject(body);
                        int status = object.optInt("status");
                        ErrorMessages.showError(fragment.getContext(), status);
                    }
                } catch (Exception e) {
                    SMSLog.getInstance().w(e);
                }
            }
        }
    }

}
