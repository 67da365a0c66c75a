/*
 * Collects a new member's details, checks them and posts them to the member registration endpoint.
 * Clicks arrive in onViewClicked: the date row opens a picker that fills dateOfBirth, the medical
 * history row opens a child screen whose result returns through onFragmentResult into
 * medicalHistory, and the register button starts validation. The validator first checks the three
 * required text fields. onValidationSucceeded then checks gender, birth date and phone format
 * before submitRegistration sends JSON and shows a loading dialog whose button clicks return in
 * onDialogResult. initViews creates the validator before setUpListeners attaches to it.
 */
package module.member.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import application.App;

import base.BaseNavFragment;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.koushikdutta.ion.Ion;
import com.lalala.lalala.R;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;

import app.net.ApiUrls;
import app.net.ResponseParser;

import date.DateFormatter;
import app.toast.ToastUtils;
import lib.common.util.validate.PhoneValidator;
import lib.common.widget.dialog.loading.callback.FragmentCallback;
import lib.common.widget.picker.builder.DatePickerBuilder;
import lib.common.widget.picker.view.DatePickerDialog;

import java.util.ArrayList;
import java.util.List;

import module.member.bean.MemberMedicalHistoryBean;
import module.member.bean.MemberRegisterBean;

/**
 * 添加会员.
 */
public class MemberRegisterFragment extends BaseNavFragment implements Validator.ValidationListener, FragmentCallback {
    /**
     * Request code used to open the medical history screen; onFragmentResult matches on it.
     */
    private static final int REQUEST_CODE_MEDICAL_HISTORY = 100;
    /**
     * Bundle key under which the medical history screen returns its bean.
     */
    private static final String MEDICAL_HISTORY = "MemberMedicalHistory";
    public MaterialToolbar memberRegisterFragmentMt;
    @NotEmpty(message = "姓名为空")
    @Order(1)
    public EditText memberRegisterFragmentEtName;
    @NotEmpty(message = "卡号为空")
    @Order(2)
    public EditText memberRegisterFragmentEtCardNumber;
    public RadioGroup memberRegisterFragmentRgSex;
    public TextView memberRegisterFragmentTvDateOfBirthShow;
    public TextView memberRegisterFragmentTvMedicalHistoryNumberShow;
    public EditText memberRegisterFragmentEtDwellingPlace;
    public EditText memberRegisterFragmentEtProfession;
    @NotEmpty(message = "手机号为空")
    @Order(3)
    public EditText memberRegisterFragmentEtCellphoneNumber;
    public Validator validator;
    public DatePickerDialog datePicker;
    /**
     * 性别.
     */
    public String gender;
    /**
     * 出生日期.
     */
    public String dateOfBirth;
    /**
     * 手机号.
     */
    public String cellphoneNumber;
    /**
     * 病史.
     */
    public MemberMedicalHistoryBean medicalHistory;
    /**
     * Set to 1 only after a successful registration and never reset. onDialogResult then leaves the
     * screen.
     */
    public int shouldExit;

    /**
     * Creates the fragment with an empty argument bundle, because it takes no input.
     */
    public static MemberRegisterFragment newInstance() {
        final Bundle args = new Bundle();
        final MemberRegisterFragment fragment = new MemberRegisterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void setupViews(View view) {
        // Uses the layout's toolbar as the action bar and hides its default title.
        activity.setSupportActionBar(memberRegisterFragmentMt);
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public void initViews() {
        // Order matters: setUpListeners registers this fragment on the validator, so initValidator
        // has to run first.
        initValidator();
        initConfig();
        initState();
        setUpListeners();
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean onBackPressed() {
        // Returning true marks the back press as handled here, and the fragment is hidden instead
        // of the default handling.
        hideFragment();
        return true;
    }

    public final void initValidator() {
        validator = new Validator(this);
        // IMMEDIATE mode stops at the first failed rule, so onValidationFailed normally gets a
        // single error, for the lowest-ordered field that is empty.
        validator.setValidationMode(Validator.Mode.IMMEDIATE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_member_register;
    }

    @Override
    public void onResumeAction() {

    }

    @Override
    public void onValidationFailed(List<ValidationError> errorList) {
        // Each error shows its first failed rule's message on the field, when that field is an
        // EditText, and also as a toast.
        for (ValidationError error : errorList) {
            View view = error.getView();
            //noinspection unchecked
            String message = error.getFailedRules().get(0).getMessage(getContext());
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            }
            ToastUtils.show(activity, message);
        }
    }

    @Override
    public void onValidationSucceeded() {
        // The phone text is stored before the other checks so that submitRegistration can send it.
        cellphoneNumber = memberRegisterFragmentEtCellphoneNumber.getText().toString();
        // Checks run in this order and only the first problem is reported; for example, an empty
        // gender hides a bad phone number until a gender is chosen.
        if (TextUtils.isEmpty(gender)) {
            ToastUtils.show(activity, getString(R.string.selectGender));
        } else if (TextUtils.isEmpty(dateOfBirth)) {
            ToastUtils.show(activity, getString(R.string.selectDataOfBirth));
        } else if (!PhoneValidator.isCellphoneNumber(cellphoneNumber)) {
            ToastUtils.show(activity, getString(R.string.cellphoneNumberIllegal));
        } else {
            //提交注册
            submitRegistration();
        }
    }

    /**
     * 提交注册.
     */
    public final void submitRegistration() {
        // This fragment is the dialog's callback, so its button clicks arrive in onDialogResult.
        showLoadingDialog(getContext(), 5, getString(R.string.registeringTwo), false, this).show();
        // The request carries a list with exactly one entry, which is null when no medical history
        // has come back yet.
        List<MemberMedicalHistoryBean> memberMedicalHistoryList = new ArrayList<>(1);
        memberMedicalHistoryList.add(medicalHistory);
        MemberRegisterBean registerBean = new MemberRegisterBean(memberRegisterFragmentEtName.getText()
            .toString(), memberRegisterFragmentEtCardNumber.getText().toString(), gender, dateOfBirth
            , memberMedicalHistoryList, cellphoneNumber, memberRegisterFragmentEtDwellingPlace.getText().toString()
            , memberRegisterFragmentEtProfession.getText().toString());
        // Gson serializes the bean, and the result is parsed again into a JsonObject so it can be
        // sent as the JSON body.
        String requestBean = new Gson().toJson(registerBean);
        // Posts with a 5000 ms timeout and the app's authorization header, and reads the reply as
        // a plain string.
        Ion.with(this)
            .load("POST", ApiUrls.MEMBER_REGISTER)
            .setTimeout(5000)
            .setLogging("IonLogging", 1)
            .setHeader("Authorization", App.getInstance().getAuthHeader())
            .setJsonObjectBody(new JsonParser().parse(requestBean).getAsJsonObject())
            .asString()
            .setCallback((error, response) -> {
                // The loading dialog is updated for three outcomes: a success code, a failure code
                // with the server's message, or a request error with a generic server exception
                // text.
                if (error == null) {
                    if (ResponseParser.isSuccessCode(response.toString())) {
                        // Marks the exit so that closing the dialog also leaves this screen.
                        shouldExit = 1;
                        updateLoadingDialog(ResponseParser.getResponseMessage(response.toString()),
                            getString(R.string.back), 2);
                    } else {
                        updateLoadingDialog(ResponseParser.getResponseMessage(response.toString()), getString(R.string.ok)
                            , 3);
                    }
                } else {
                    //error
                    updateLoadingDialog(getString(R.string.serverException), getString(R.string.ok)
                        , 1);
                }
            });
    }

    public final void setUpListeners() {
        memberRegisterFragmentMt.setNavigationOnClickListener(view -> activity.onBackPressed());
        // Maps the two radio buttons to the strings sent to the server; any other checked id
        // leaves gender as it was.
        memberRegisterFragmentRgSex.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.memberRegisterFragmentMrbMan:
                    gender = "male";
                    break;
                case R.id.memberRegisterFragmentMrbWoman:
                    gender = "female";
                    break;
            }
        });
        validator.setValidationListener(this);
    }

    @Override
    public void onPauseCleanup() {

    }

    @Override
    public void onDialogResult(int flag) {
        // Only flag 1 is acted on. The dialog is dismissed, and after a successful registration
        // the screen closes as well.
        if (flag == 1) {
            dismissLoadingDialog();
            if (shouldExit == 1) {
                activity.onBackPressed();
            }
        }
    }

    public final void initConfig() {

    }

    public final void initState() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.memberRegisterFragmentRlDateOfBirth:
                // The picker is built on the first click and reused afterwards; its callback
                // formats the chosen date and shows it in the birth date label.
                if (datePicker == null) {
                    DatePickerBuilder pickerBuilder = new DatePickerBuilder(getContext(), (date, v) -> {
                        dateOfBirth = DateFormatter.formatDate(date);
                        memberRegisterFragmentTvDateOfBirthShow.setText(dateOfBirth);
                    });
                    // Enables the first three of the picker's six columns.
                    pickerBuilder.setType(new boolean[] {true, true, true, false, false, false});
                    pickerBuilder.setCyclic(true);
                    datePicker = pickerBuilder.build();
                }
                // Keeps the same dialog from being shown again while it is already open.
                if (!datePicker.isShowing()) {
                    datePicker.show();
                }
                break;
            case R.id.memberRegisterFragmentMbRegister:
                // Passing true runs validation asynchronously, and the outcome arrives in
                // onValidationSucceeded or onValidationFailed.
                validator.validate(true);
                break;
            case R.id.memberRegisterFragmentRlMedicalHistory:
                // The current history, which may be null, is handed over so the child screen can
                // start from it.
                startFragmentForResult(MemberMedicalHistoryFragment.newInstance(medicalHistory),
                    REQUEST_CODE_MEDICAL_HISTORY);
                break;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // A result other than RESULT_OK, or one with no data bundle, leaves the stored history
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_MEDICAL_HISTORY:
                    if (data != null) {
                        // The count label shows 1, since this screen keeps at most one history
                        // entry.
                        memberRegisterFragmentTvMedicalHistoryNumberShow
                            .setText(String.format(getString(R.string.article), "1"));
                        medicalHistory = (MemberMedicalHistoryBean) data.getSerializable(MEDICAL_HISTORY);
                    }
                    break;
            }
        }
    }
}
