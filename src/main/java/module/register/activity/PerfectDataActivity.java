/*
 * Collects the new account's name, job number, gender and birth date, then posts them as a form to
 * the register endpoint, together with the password handed over by RegisterSecondActivity and the
 * phone stored in App. The gender radio group and the date picker write into the gender and
 * dateOfBirth fields, and register() reads those fields rather than the widgets. The Ion callback
 * records success in registerStatus and updates the loading dialog. When the dialog reports status
 * 1, onDialogResult closes it and opens LoginActivity only if registerStatus was set. On success
 * the account is also identified in JAnalytics, and that result comes back through onResult.
 */
package module.register.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import application.App;

import base.BaseActivity;

import butterknife.ButterKnife;

import com.google.android.material.appbar.MaterialToolbar;
import com.lalala.lalala.R;
import com.tortetix.amap.library.kit.LocationKit;
import com.tortetix.janalytics.value.JanalyticsEnum;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;

import analytics.callback.IdentifyCallback;
import lib.common.analytics.error.JanalyticsErrorHelper;
import analytics.helper.JAnalyticsHelper;
import date.DateFormatter;
import app.device.DeviceUtils;
import lib.toolkit.util.launch.ActivityLauncher;
import app.toast.ToastUtils;
import lib.common.widget.dialog.loading.callback.FragmentCallback;
import lib.common.widget.picker.builder.DatePickerBuilder;
import lib.common.widget.picker.view.DatePickerDialog;

import logging.facade.Logger;

import module.login.LoginActivity;

import app.net.ApiUrls;
import app.net.ResponseParser;

/**
 * 完善信息
 */

public class PerfectDataActivity extends BaseActivity implements IdentifyCallback, FragmentCallback {
    public MaterialToolbar perfectDataActivityMt;
    public EditText perfectDataActivityEtNameInput;
    public EditText perfectDataActivityEtJobNumberInput;
    public RadioGroup perfectDataActivityRgSex;
    public TextView perfectDataActivityTvDateOfBirthShow;
    /**
     * Set to 1 only by a successful register response and otherwise left at 0, which keeps
     * onDialogResult from opening the login screen.
     */
    public int registerStatus;
    /**
     * Filled from the "RegisterPassword" extra in initListeners; it stays null when the activity
     * is started without extras.
     */
    public String password;
    /**
     * Null until a radio button is picked, and register() refuses to send while it is empty.
     */
    public String gender;
    /**
     * Built on the first tap on the date row and reused on later taps.
     */
    public DatePickerDialog datePicker;
    /**
     * Formatted by DateFormatter from the picked date; register() tests this field, not the
     * label's text.
     */
    public String dateOfBirth;


    @Override
    public void initParams(Bundle params) {
        setContentView(R.layout.activity_perfect_data);
        ButterKnife.bind(this);
    }

    @Override
    public void initStatusBar() {
    }

    @Override
    public int[] getTouchViewIds() {
        return new int[]{R.id.perfectDataActivityEtNameInput, R.id.perfectDataActivityEtJobNumberInput};
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // This key must match the one RegisterSecondActivity puts in its launch bundle.
            password = extras.getString("RegisterPassword");
        }
    }

    @Override
    public void initAdditional() {
        perfectDataActivityMt.setNavigationOnClickListener(v -> finish());
        // Only the two known button ids change gender; any other id leaves the previous value in
        // place.
        perfectDataActivityRgSex.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.perfectDataActivityMrbMan:
                    gender = "male";
                    break;
                case R.id.perfectDataActivityMrbWoman:
                    gender = "female";
                    break;
                default:
            }
        });
    }

    @Override
    public void initViews() {
        setSupportActionBar(perfectDataActivityMt);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.perfectDataActivityRlDateOfBirthShow:
                // The builder and its date callback are set up once, so later taps only show the
                // same dialog again.
                if (datePicker == null) {
                    final DatePickerBuilder datePickerBuilder = new DatePickerBuilder(PerfectDataActivity.this, (date, v) -> {
                        dateOfBirth = DateFormatter.formatDate(date);
                        perfectDataActivityTvDateOfBirthShow.setText(dateOfBirth);
                    });
                    datePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
                    datePickerBuilder.setDialog(true);
                    datePicker = datePickerBuilder.build();
                }
                // Avoids calling show() on a dialog that is already on screen.
                if (!datePicker.isShowing()) {
                    datePicker.show();
                }
                break;
            case R.id.perfectDataActivityMbRegister:
                register();
                break;
            default:
        }
    }

    /**
     * 注册
     */
    public final void register() {
        final String name = perfectDataActivityEtNameInput.getText().toString();
        final String jobNumber = perfectDataActivityEtJobNumberInput.getText().toString();
        // The checks run in screen order and stop at the first empty value, so each tap shows only
        // one hint; an empty name with no gender chosen reports only the name.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(PerfectDataActivity.this, getString(R.string.nameInput));
        } else if (TextUtils.isEmpty(jobNumber)) {
            ToastUtils.show(PerfectDataActivity.this, getString(R.string.serialNumberInput));
        } else if (TextUtils.isEmpty(gender)) {
            ToastUtils.show(PerfectDataActivity.this, getString(R.string.selectGender));
        } else if (TextUtils.isEmpty(dateOfBirth)) {
            ToastUtils.show(PerfectDataActivity.this, getString(R.string.selectDataOfBirth));
        } else {
            showLoadingDialog(PerfectDataActivity.this, 5, getString(R.string.registering), false, this).show();
            // The phone saved by RegisterSecondActivity after SMS verification succeeded.
            final String mobile = App.getInstance().getVerifiedPhone();
            final LoadBuilder<Builders.Any.B> loader = Ion.with(PerfectDataActivity.this);
            final Builders.Any.B builder = loader.load("POST", ApiUrls.REGISTER);
            // The timeout is in milliseconds, so 5000 means five seconds.
            builder.setTimeout(5000);
            builder.setLogging("IonLogging", 1);
            builder.setBodyParameter("name", name);
            builder.setBodyParameter("mobile", mobile);
            builder.setBodyParameter("code", jobNumber);
            builder.setBodyParameter("gender", gender);
            builder.setBodyParameter("password", password);
            builder.setBodyParameter("birthDay", dateOfBirth);
            // Sent as "longitude,latitude"; a longitude of 120.15 and a latitude of 30.28 give
            // "120.15,30.28".
            builder.setBodyParameter("city", LocationKit.getInstance(App.getInstance()).getLongitude() + "," + LocationKit.getInstance(App.getInstance()).getLatitude());
            builder.setBodyParameter("mobileType", DeviceUtils.getModel());
            builder.setBodyParameter("appType", "Android");
            builder.setBodyParameter("allow", "true");
            // Taken from the verification data kept in App and converted to a string.
            builder.setBodyParameter("storeId", String.valueOf(App.getInstance().getVerificationBean().getData().getId()));
            // There are three outcomes. A non-null e shows the generic server-exception text; a
            // response without a success code shows the server's own message; success shows that
            // message with a go-to-login button and marks registerStatus. Each outcome passes its
            // own status number to updateLoadingDialog.
            builder.asJsonObject().setCallback((e, response) -> {
                if (e == null) {
                    if (ResponseParser.isSuccessCode(response.toString())) {
                        registerStatus = 1;
                        updateLoadingDialog(ResponseParser.getResponseMessage(response.toString()), getString(R.string.goToLogin), 2);
                        JAnalyticsHelper.onRegisterEvent(PerfectDataActivity.this, "注册", true, "【注册】手机号", mobile);
                        // Gender is encoded as 1 for "male" and 2 for anything else. This activity
                        // is passed as the callback, so the outcome arrives in onResult.
                        JAnalyticsHelper.identifyAccount(getApplicationContext(), jobNumber, System.currentTimeMillis(), name, "male".equals(gender) ? 1 : 2, 2, dateOfBirth, mobile
                                , "xxx@126.com"
                                , "weiBoId"
                                , "weChatId"
                                , "qqId"
                                , "key"
                                , "value"
                                , this);
                    } else {
                        updateLoadingDialog(ResponseParser.getResponseMessage(response.toString()), getString(R.string.ok), 3);
                        JAnalyticsHelper.onRegisterEvent(PerfectDataActivity.this, "注册", false, "【注册】手机号", mobile);
                    }
                } else {
                    updateLoadingDialog(getString(R.string.serverException), getString(R.string.ok), 1);
                    JAnalyticsHelper.onRegisterEvent(PerfectDataActivity.this, "注册", false, "【注册】手机号", mobile);
                }
            });
        }
    }


    @Override
    public void onResult(JanalyticsEnum type, int code, String desc) {
        // Code 0 means the JAnalytics call succeeded, and the log message depends on whether the
        // type is IDENTIFY. Nonzero codes go to the shared error helper.
        if (code == 0) {
            if (type == JanalyticsEnum.IDENTIFY) {
                Logger.debug("鉴定账户成功");
            } else {
                Logger.debug("分离用户成功");
            }
        } else {
            JanalyticsErrorHelper.doErrorHandler(this, code);
        }
    }

    @Override
    public void onDialogResult(int status) {
        // Only status 1 is handled: it closes the dialog and, after a successful registration,
        // moves to LoginActivity. Other statuses do nothing here.
        switch (status) {
            case 1:
                dismissLoadingDialog();
                if (registerStatus == 1) {
                    ActivityLauncher.start(PerfectDataActivity.this, LoginActivity.class);
                }
                break;
            default:
        }
    }
}
