/*
 * Edits one medical history entry: a date chosen from a picker dialog and three required text
 * fields checked by Saripaar annotations. If the arguments carry a MemberMedicalHistoryBean the
 * form is prefilled and a modify snackbar is shown; otherwise a create snackbar is shown. Tapping
 * save runs validation; after it passes, a chosen date is also required, and then a new bean is
 * handed back as the fragment result under "MemberMedicalHistory" before the screen closes. The
 * validator is built in initConfiguration and gets its listener in bindListeners, both before any
 * save click can call validate.
 */
package module.member.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import base.BaseNavFragment;

import com.google.android.material.appbar.MaterialToolbar;
import com.lalala.lalala.R;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;

import date.DateFormatter;
import app.snackbar.SnackbarUtils;
import app.toast.ToastUtils;
import lib.common.widget.picker.builder.DatePickerBuilder;
import lib.common.widget.picker.view.DatePickerDialog;

import java.util.List;

import module.member.bean.MemberMedicalHistoryBean;

public class MemberMedicalHistoryFragment extends BaseNavFragment implements Validator.ValidationListener {
    
    public MaterialToolbar memberMedicalHistoryFragmentMt;
    @NotEmpty(message = "病情为空")
    @Order(1)
    public EditText memberMedicalHistoryFragmentEtStateOfAnIllness;
    @NotEmpty(message = "用药为空")
    @Order(2)
    public EditText memberMedicalHistoryFragmentEtPharmacy;
    @NotEmpty(message = "医院为空")
    @Order(3)
    public EditText memberMedicalHistoryFragmentEtHospital;
    public TextView memberMedicalHistoryFragmentTvTimeShow;
    
    private Validator validator;
    /**
     * Built on the first tap of the time row and reused afterwards.
     */
    private DatePickerDialog timePicker;
    
    /**
     * Not covered by the annotations, so onValidationSucceeded checks it by hand; null until a
     * date is picked or prefilled.
     */
    private String selectedTime;
    /**
     * Null in create mode; also decides which snackbar fillForm shows.
     */
    private MemberMedicalHistoryBean history;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_member_medical_history;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void setupViews(View rootView) {
        activity.setSupportActionBar(memberMedicalHistoryFragmentMt);
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public void initListeners() {
        initConfiguration();
        initExtra();
        loadForm();
        bindListeners();
    }

    private void initConfiguration() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing or null entry leaves history null, which selects create mode.
            history = (MemberMedicalHistoryBean) bundle.getSerializable("MemberMedicalHistory");
        }
        // IMMEDIATE mode stops at the first failing field in @Order order, so with all three
        // fields empty only the illness field is reported.
        validator = new Validator(this);
        validator.setValidationMode(Validator.Mode.IMMEDIATE);
    }

    private void initExtra() {

    }

    private void bindListeners() {
        memberMedicalHistoryFragmentMt.setNavigationOnClickListener(v -> activity.onBackPressed());
        
        // Must be set before any validate call, otherwise results have nowhere to go.
        validator.setValidationListener(this);
    }

    private void loadForm() {
        fillForm();
    }

    @Override
    public void onResumeAction() {

    }

    @Override
    public void onPauseCleanup() {

    }

    @Override
    public boolean onBackPressed() {
        hideFragment();
        return true;
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            // Only the first failed rule of each field is shown.
            String message = error.getFailedRules().get(0).getMessage(getContext());
            
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            }

            ToastUtils.show(activity, message);
        }
    }

    @Override
    public void onValidationSucceeded() {
        // Passing field validation is not enough; without a date nothing is saved and a prompt is
        // shown.
        if (TextUtils.isEmpty(selectedTime)) {
            ToastUtils.show(activity, getString(R.string.selectTime));
        } else {
            saveResult();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.memberMedicalHistoryFragmentRlTime:
                if (timePicker == null) {
                    // The picker callback both stores the formatted date for saving and shows it.
                    DatePickerBuilder builder = new DatePickerBuilder(getContext(), (date, v) -> {
                        selectedTime = DateFormatter.formatDate(date);
                        memberMedicalHistoryFragmentTvTimeShow.setText(selectedTime);
                    });
                    builder.setType(new boolean[]{true, true, true, false, false, false});
                    builder.setCancelable(true);
                    timePicker = builder.build();
                }
                // Keeps a second tap from showing the same dialog twice.
                if (!timePicker.isShowing()) {
                    timePicker.show();
                }
                break;
            case R.id.memberMedicalHistoryFragmentMbSave:
                // The argument true asks Saripaar to validate asynchronously; the outcome arrives
                // through onValidationFailed or onValidationSucceeded.
                validator.validate(true);
                break;
        }
    }
    
    private void fillForm() {
        if (history != null) {
            SnackbarUtils.makeWithAction(getRootView(), R.string.modifyMedicalHistory, true, R.string.ok, 
                    (view, snackbar) -> snackbar.dismiss()).show();

            // Prefilling selectedTime lets an edit that keeps the old date pass the date check.
            selectedTime = history.getTime();
            memberMedicalHistoryFragmentTvTimeShow.setText(history.getTime());

            memberMedicalHistoryFragmentEtStateOfAnIllness.setText(history.getIllness());
            // Placing the cursor at the text length puts it after the prefilled text.
            memberMedicalHistoryFragmentEtStateOfAnIllness.setSelection(memberMedicalHistoryFragmentEtStateOfAnIllness.getText().
                    toString().length());

            memberMedicalHistoryFragmentEtPharmacy.setText(history.getDrug());
            memberMedicalHistoryFragmentEtPharmacy.setSelection(memberMedicalHistoryFragmentEtPharmacy.getText().
                    toString().length());

            memberMedicalHistoryFragmentEtHospital.setText(history.getHospital());
            memberMedicalHistoryFragmentEtHospital.setSelection(memberMedicalHistoryFragmentEtHospital.getText().
                    toString().length());
        } else {
            SnackbarUtils.makeWithAction(getRootView(), R.string.createMedicalHistory, true, R.string.ok, 
                    (view, snackbar) -> snackbar.dismiss()).show();
        }
    }
    
    private void saveResult() {
        // A new bean is built from the current form values, in the order time, illness, drug,
        // hospital; the prefilled history bean is not changed.
        MemberMedicalHistoryBean medicalHistoryBean = new MemberMedicalHistoryBean(selectedTime, memberMedicalHistoryFragmentEtStateOfAnIllness.getText().toString(),
                memberMedicalHistoryFragmentEtPharmacy.getText().toString(), memberMedicalHistoryFragmentEtHospital.getText().toString());
        Bundle bundle = new Bundle();
        bundle.putSerializable("MemberMedicalHistory", medicalHistoryBean);
        // The result is set before onBackPressed so it is
        // in place when the fragment is hidden.
        setFragmentResult(Activity.RESULT_OK, bundle);
        activity.onBackPressed();
    }

    /**
     * A null bean is allowed and produces the create form.
     */
    public static MemberMedicalHistoryFragment newInstance(MemberMedicalHistoryBean bean) {
        Bundle args = new Bundle();
        args.putSerializable("MemberMedicalHistory", bean);
        MemberMedicalHistoryFragment fragment = new MemberMedicalHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
