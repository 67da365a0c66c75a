/*
 * Lets the user type a message, send it through SmsSender to the phone numbers passed in, and then
 * report the send to the server. A click on the send button asks for SEND_SMS. Once it is granted,
 * sendSms hands the text to SmsSender, whose send-success callback starts uploadSms, which posts
 * the time, classification and member ids as JSON. The server's answer is shown in a loading
 * dialog, and closing it with result 1 after a success pops the fragment. The static sendSuccess
 * flag carries that outcome from the HTTP callback to onDialogResult.
 */
package module.sms;

import android.Manifest;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import application.App;

import base.BaseNavFragment;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.gson.Gson;
import com.lalala.lalala.R;
import com.tortetix.utilone.rxbus.RxBus;

import app.net.ApiUrls;
import app.net.Defaults;
import app.net.ResponseParser;

import java.util.ArrayList;

import lib.common.widget.dialog.loading.ConfirmDialog;
import lib.common.widget.dialog.loading.factory.LoadingDialogs;
import lib.common.widget.dialog.loading.callback.FragmentCallback;
import app.sms.sender.SmsSender;
import permission.PermissionHelper;
import date.DateFormatter;
import keyboard.KeyboardUtil;
import app.toast.ToastUtils;
import visibility.VisibilityHelper;
import lib.http.client.HttpClient;
import library.json.parse.JsonBodyBuilder;

import module.sms.bean.SmsLocalBean;

public class SmsLocalFragment extends BaseNavFragment implements FragmentCallback, SmsSender.SendCallback, SmsSender.DeliveryCallback {
    /**
     * Static, so every instance of this fragment shares it. uploadSms resets it to 0 before each
     * request, the HTTP callback sets it to 1 only on a success code, and onDialogResult reads it
     * to decide whether to leave.
     */
    public static int sendSuccess;

    public MaterialToolbar smsLocalFragmentMt;
    public EditText smsLocalFragmentEt;
    public TextView smsLocalFragmentTv;

    public ConfirmDialog progressDialog;

    public int classification;
    /**
     * Sent to the server in uploadSms. It is null when the arguments lack this key, since
     * getStringArrayList returns null for a missing key.
     */
    public ArrayList<String> memberIds;
    /**
     * Recipients for sendSms. In mode 1, getBundle rewrites this list in place.
     */
    public ArrayList<String> cellPhoneNumbers;

    public PermissionHelper permissionHelper;
    public SmsSender smsSender;

    /**
     * These keys must match the ones getBundle reads back, or the fields keep their defaults.
     */
    public static SmsLocalFragment newInstance(int classification, ArrayList<String> memberIds, ArrayList<String> cellPhoneNumbers) {

        Bundle args = new Bundle();
        args.putInt("HomepageClassification", classification);
        args.putStringArrayList("HomepageMemberListIds", memberIds);
        args.putStringArrayList("HomepageMemberListCellPhoneNumbers", cellPhoneNumbers);

        SmsLocalFragment fragment = new SmsLocalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sms_local;
    }

    @Override
    public boolean onBackPressed() {
        popFragment();
        return true;
    }

    @Override
    public void onPauseCleanup() {
        // Hides the soft keyboard tied to the message field when the fragment pauses.
        KeyboardUtil.hideKeyboard(activity, smsLocalFragmentEt);
    }

    @Override
    public void initData() {
        // Calls the empty no-argument setupViews overload, not setupViews(View), so it has no
        // effect.
        setupViews();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void setupViews(View view) {
        // Makes the bound toolbar the activity's action bar and hides its title, so
        // smsLocalFragmentMt must already be bound when this runs.
        activity.setSupportActionBar(smsLocalFragmentMt);
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public void initListeners() {
        // getBundle must run before bindListeners, because it creates smsSender and bindListeners
        // registers callbacks on it. It also creates permissionHelper, which onViewClicked needs.
        getBundle();
        setupViews();
        setupState();
        bindListeners();
    }

    public final void setupViews() {

    }

    public final void setupState() {

    }

    /**
     * With no arguments, classification stays 0 and both lists stay null.
     */
    public final void getBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            classification = bundle.getInt("HomepageClassification");
            memberIds = bundle.getStringArrayList("HomepageMemberListIds");
            cellPhoneNumbers = bundle.getStringArrayList("HomepageMemberListCellPhoneNumbers");

            // In mode 1 the recipients are replaced by a fixed number
            if (Defaults.getDefaultCount() == 1) {
                // getStringArrayList returns null for a missing key, so the replacement is skipped
                // in that case.
                if (cellPhoneNumbers != null) {
                    cellPhoneNumbers.clear();
                    cellPhoneNumbers.add("12300000000");
                }
            }
        }
        // These are created even when there are no arguments, so the listeners and onDestroyView
        // always find an smsSender.
        permissionHelper = new PermissionHelper();
        smsSender = new SmsSender(getContext());
    }

    @Override
    public void onResumeAction() {

    }

    public final void bindListeners() {
        smsLocalFragmentMt.setNavigationOnClickListener(view -> activity.onBackPressed());
        // Only onTextChanged acts; it keeps the length hint in step with the text.
        smsLocalFragmentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    // INVISIBLE rather than GONE keeps the hint's space in the layout.
                    VisibilityHelper.hide(smsLocalFragmentTv, View.INVISIBLE);
                } else {
                    VisibilityHelper.show(smsLocalFragmentTv);
                    // Typing "hello" passes 5 to the smsLengthHint format. s.length() counts
                    // UTF-16 chars, not bytes or message parts.
                    smsLocalFragmentTv.setText(String.format(getString(R.string.smsLengthHint), s.length()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Registering this fragment for both callbacks ties the send result to uploadSms and the
        // delivery result to toasts.
        smsSender.setDeliveryCallback(this);
        smsSender.setSendCallback(this);
    }

    @Override
    public void onSendSuccess() {
        // Each send-success callback starts one upload, so a failed send never reaches the server.
        uploadSms();
    }

    @Override
    public void onSendFailure() {
        ToastUtils.show(activity, getString(R.string.smsSendFail));
    }

    @Override
    public void onDeliverySuccess() {
        // Delivery reports only show a toast; they change neither sendSuccess nor the dialog.
        ToastUtils.show(activity, getString(R.string.smsDeliverSuccess));
    }

    @Override
    public void onDeliveryFailure() {
        ToastUtils.show(activity, getString(R.string.smsDeliverFail));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView. smsSender is never null here because getBundle always
        // creates it.
        smsSender.unregisterReceivers();
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.smsLocalFragmentMb) {
            // The permission is requested on each click. sendSms runs only from onGranted, and a
            // denial does nothing.
            permissionHelper.requestPermission(getContext(), Manifest.permission.SEND_SMS, permissionHelper, true, new PermissionHelper.SettingsCallback() {
                @Override
                public void onGranted() {
                    sendSms();
                }

                @Override
                public void onDenied(String permission) {

                }

                @Override
                public void onRationale(String permission) {
                    // Shows the permission name itself as the toast text.
                    ToastUtils.show(activity, permission);
                }
            });
        }
    }

    /**
     * Empty text only shows a prompt. One recipient goes to sendSms; any other count, including an
     * empty list, goes to sendSmsToAll.
     */
    public final void sendSms() {
        String content = smsLocalFragmentEt.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(activity, getString(R.string.smsContentInput));
        } else {
            if (cellPhoneNumbers.size() == 1) {
                smsSender.sendSms(cellPhoneNumbers.get(0), content);
            } else {
                smsSender.sendSmsToAll(cellPhoneNumbers, content);
            }
        }
    }

    /**
     * Reports the sent message to the server once the local send succeeded.
     */
    public final void uploadSms() {
        // The dialog is created once and reused for later uploads. This fragment is its callback,
        // so its buttons come back through onDialogResult.
        if (progressDialog == null) {
            progressDialog = LoadingDialogs.show(activity, 5, getString(R.string.uploading), false, this);
        }
        progressDialog.show();
        // Each upload starts without the success of an earlier one.
        sendSuccess = 0;

        Gson gson = new Gson();
        // The bean is built only from the time, classification and member ids; the message text
        // and phone numbers are not part of the upload.
        SmsLocalBean bean = new SmsLocalBean(DateFormatter.now(), classification, memberIds);
        String json = gson.toJson(bean);
        HttpClient.with(this)
                .load("POST", ApiUrls.SMS_LOCAL_URL)
                .setTimeout(5000)
                .setLogging("IonLogging", 1)
                .setHeader("Authorization", App.getInstance().getAuthHeader())
                .setBody(new JsonBodyBuilder().setJson(json).build())
                .asJsonObject()
                .setCallback((exception, response) -> {
                    // There are three outcomes: exception, response without a success code, and
                    // success. Only success sets sendSuccess to 1 and posts the refresh event.
                    if (exception == null) {
                        if (ResponseParser.isSuccessCode(response.toString())) {
                            SmsLocalFragment.sendSuccess = 1;
                            // The last argument differs per outcome: 2 here, 3 for a rejected
                            // request, 1 for an exception.
                            LoadingDialogs.update(progressDialog, ResponseParser.getResponseMessage(response.toString()),
                                    getString(R.string.back), 2);

                            // Posts the integer 3 under the HomepageRefreshMember tag to any RxBus
                            // subscriber of that tag.
                            RxBus.get().post("HomepageRefreshMember", 3);
                        } else {
                            LoadingDialogs.update(progressDialog, ResponseParser.getResponseMessage(response.toString()),
                                    getString(R.string.ok), 3);
                        }
                    } else {
                        LoadingDialogs.update(progressDialog, getString(R.string.serverException), getString(R.string.ok), 1);
                    }
                });
    }

    @Override
    public void onDialogResult(int which) {
        // Only result 1 is handled. The screen is left only after a successful upload, so after a
        // failure the user stays to retry.
        if (which == 1) {
            LoadingDialogs.dismiss(progressDialog);
            if (sendSuccess == 1) {
                popFragment();
            }
        }
    }
}
