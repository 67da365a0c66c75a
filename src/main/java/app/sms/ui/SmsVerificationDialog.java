/*
 * Builds a non-cancelable dialog for SMS phone verification: the user enters a number, requests a
 * code, then submits it. Requests go through SmsSdk. Its results come back through the
 * EventHandler, are packed into Messages for SmsEventRegistry, and that registry calls onCodeSent,
 * onVerificationPassed or onVerificationFailed on this object. onCodeSent reveals the code field
 * and starts a 60-second countdown that keeps the send button disabled. Dismissing the dialog
 * unregisters the SDK handler and stops the timer.
 */
package app.sms.ui;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import application.App;

import cn.smssdk.EventHandler;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lalala.lalala.R;

import app.toast.ToastUtils;
import lib.common.util.validate.PhoneValidator;
import visibility.VisibilityHelper;

import java.lang.ref.WeakReference;

import app.sms.event.SmsEventRegistry;
import app.sms.sdk.SmsSdk;

/**
 * 短信验证
 */
public class SmsVerificationDialog extends MaterialAlertDialogBuilder
        implements View.OnClickListener, SmsEventRegistry.SmsEventCallback {

  /**
   * Every get() below assumes the Context is still reachable.
   */
  public WeakReference<Context> contextRef;
  public TextInputLayout phoneLayout;
  public TextInputLayout codeLayout;
  /**
   * Set by sendCode once the input is non-empty, even before the number is validated, and read by
   * verifyCode as the number the code belongs to.
   */
  public String    phone;
  public EventHandler eventHandler;
  public TextInputEditText phoneInput;
  public TextInputEditText codeInput;

  public MaterialButton submitButton;
  public MaterialButton sendCodeButton;
  public ProgressBar    progressBar;

  public String areaCode;
  /**
   * Holds the last verification result reported through the registry callbacks.
   */
  public boolean verified;
  /**短信验证码获取时需1分钟后才能获取*/
  public CountDownTimer countDownTimer;

  /**
   * setListener must be called before back is tapped or verification passes, because both call the
   * listener directly.
   */
  public SmsVerificationListener listener;
  public SmsEventRegistry        messageHandler;

  /**
   * @param context Context
   */
  public SmsVerificationDialog(Context context, String areaCode) {
    super(context);
    this.contextRef = new WeakReference<>(context);
    this.areaCode = areaCode;
    // initView reads contextRef, so it must run after the reference is assigned.
    initView();
  }

  @Override
  public void onClick(View v) {
    // Back goes to the listener, the send button runs sendCode with this dialog's views, and
    // submit runs verifyCode.
    switch (v.getId()) {
      case R.id.mobSmsBuilderMbBack:
        listener.onBack();
        break;
      case R.id.mobSmsBuilderMbGetAuthenticationCode:
        sendCode(phoneLayout, phoneInput, sendCodeButton, progressBar, areaCode);
        break;
      case R.id.mobSmsBuilderMbSubmit:
        verifyCode(codeLayout, codeInput);
        break;
      default:
        break;
    }
  }

  @Override
  public void onVerificationPassed() {
    verified = true;
    ToastUtils.show(contextRef.get(), contextRef.get().getString(R.string.intelligentVerificationPasses));
    listener.onSuccess();
  }

  @Override
  public void onVerificationFailed() {
    verified = false;
  }

  @Override
  public void onCodeSent() {
    // After a send, the progress bar is replaced by the send button again, which the timer's ticks
    // then keep disabled, and the code field and submit button appear.
    VisibilityHelper.hide(progressBar, View.GONE);
    VisibilityHelper.show(sendCodeButton);
    countDownTimer.start();
    VisibilityHelper.show(codeLayout);
    VisibilityHelper.show(submitButton);
    ToastUtils.show(contextRef.get(), contextRef.get().getString(R.string.authenticationCodeAlreadySend));
  }

  public final void initView() {
    // Without an inflater nothing is set up, and the views, event handler, timer and message handler
    // stay null.
    LayoutInflater inflater = (LayoutInflater) contextRef.get().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    if (inflater == null) {
      return;
    }
    View view = inflater.inflate(R.layout.mob_sms_builder, null);
    setView(view);
    setCancelable(false);

    phoneLayout = view.findViewById(R.id.mobSmsBuilderTilCellphoneNumberTwo);
    phoneInput = view.findViewById(R.id.mobSmsBuilderTietCellphoneNumberTwo);
    // Prefills the number from the user in App when one exists.
    if (null != App.getInstance().getUserInfo()){
      phoneInput.setText(App.getInstance().getUserInfo().getMobile());
    }

    codeLayout = view.findViewById(R.id.mobSmsBuilderTilAuthenticationCode);
    codeInput = view.findViewById(R.id.mobSmsBuilderTietAuthenticationCode);

    MaterialButton back = view.findViewById(R.id.mobSmsBuilderMbBack);
    back.setOnClickListener(this);
    submitButton = view.findViewById(R.id.mobSmsBuilderMbSubmit);
    submitButton.setOnClickListener(this);
    progressBar = view.findViewById(R.id.mobSmsBuilderPb);
    sendCodeButton = view.findViewById(R.id.mobSmsBuilderMbGetAuthenticationCode);
    sendCodeButton.setOnClickListener(this);

    // SDK results are packed into a Message (arg1 event, arg2 result, obj data) for the message
    // handler. messageHandler is read when an event arrives, and it is assigned only further below,
    // after registration.
    eventHandler = new EventHandler() {
      @Override
      public void afterEvent(int event, int result, Object data) {
        Message msg = new Message();
        msg.arg1 = event;
        msg.arg2 = result;
        msg.obj = data;
        messageHandler.sendMessage(msg);
      }
    };
    SmsSdk.getInstance().registerEventHandler(eventHandler);

    // Runs 60 s in 1 s steps; with 42,700 ms left the button shows the sendRepeat text followed by
    // 42s, because the division truncates.
    countDownTimer = new CountDownTimer(60000, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
        sendCodeButton.setEnabled(false);
        String sendContent = contextRef.get().getString(R.string.sendRepeat) + millisUntilFinished / 1000 + "s";
        sendCodeButton.setText(sendContent);
      }

      @Override
      public void onFinish() {
        // When it ends, sending is possible again, and the code field and submit button are hidden
        // until the next code arrives.
        sendCodeButton.setEnabled(true);
        sendCodeButton.setText(R.string.regainAuthenticationCode);
        VisibilityHelper.hide(codeLayout, View.GONE);
        VisibilityHelper.hide(submitButton, View.GONE);
      }
    };
    messageHandler = new SmsEventRegistry(contextRef.get());
    messageHandler.setCallback(this);

    setOnDismissListener(dialog -> releaseResources());
  }

  public final void sendCode(TextInputLayout phoneLayout,
                        TextInputEditText phoneInput,
                        MaterialButton sendButton,
                        ProgressBar bar, String areaCode) {
    Editable phoneNumber = phoneInput.getText();
    // An empty field marks an error and returns before phone is updated.
    if (TextUtils.isEmpty(phoneNumber)) {
      phoneLayout.setErrorEnabled(true);
      phoneLayout.setError(contextRef.get().getString(R.string.cellphoneNumberIllegal));
      return;
    }
    phone = phoneNumber.toString();
    boolean correct = PhoneValidator.isCellphoneNumber(phone);
    if (correct) {
      // If an earlier attempt left the error on, a valid number only clears it and shows helper
      // text without a request; for example, an invalid tap sets the error, a corrected tap clears
      // it, and a third tap sends.
      if (phoneLayout.isErrorEnabled()) {
        phoneLayout.setErrorEnabled(false);
        phoneLayout.setHelperText(getContext().getString(R.string.verificationPass));
      } else {
        // Passes the literal "86" first and the constructor's areaCode third; the progress bar
        // replaces the send button until onCodeSent.
        SmsSdk.getInstance().getVerificationCode("86", phone, areaCode, null);
        VisibilityHelper.hide(sendButton, View.GONE);
        VisibilityHelper.show(bar);
      }
    } else {
      phoneLayout.setErrorEnabled(true);
      phoneLayout.setError(contextRef.get().getString(R.string.cellphoneNumberIllegal));
    }
  }

  public final void verifyCode(TextInputLayout codeLayout, TextInputEditText codeInput) {
    Editable codeText = codeInput.getText();
    // An empty code shows an error and submits nothing.
    if (TextUtils.isEmpty(codeText)) {
      codeLayout.setErrorEnabled(true);
      codeLayout.setError(contextRef.get().getString(R.string.authenticationCodeNull));
    } else {
      codeLayout.setErrorEnabled(false);
      String code = codeText.toString();
      // The result arrives later through the registry callbacks, not from this call.
      SmsSdk.getInstance().submitVerificationCode("86", phone, code);
    }
  }


  /**
   * 释放资源
   */
  public final void releaseResources() {
    // After this the timer is null, and any queued messages are discarded.
    SmsSdk.getInstance().unregisterEventHandler(eventHandler);
    // These null checks cover an initView that returned before creating the handler and the timer.
    if (null != messageHandler) {
      messageHandler.removeCallbacksAndMessages(null);
    }
    if (null != countDownTimer) {
      // Cancelling stops pending ticks, so the timer no longer updates the dismissed views.
      countDownTimer.cancel();
      countDownTimer = null;
    }
  }

  public void setListener(SmsVerificationDialog.SmsVerificationListener listener) {
    this.listener = listener;
  }


  /**
   * Supplied by the caller: onBack fires for the back button, onSuccess once the registry reports
   * a passed verification.
   */
  public interface SmsVerificationListener {

    /**
     * 返回按钮
     */
    void onBack();

    /**
     * 验证成功
     */
    void onSuccess();
  }

}
