/*
 * Collects a feedback text and one of two feedback types, posts them to the server, and shows the
 * outcome in a loading dialog. FeedBackFragment_ViewBinding fills the view fields and routes
 * checkbox changes to onCheckedChanged and submit clicks to onViewClicked. A submit runs
 * checkAndSubmit and then postFeedback, whose network callback updates the dialog; the dialog's
 * button comes back through onDialogResult. Two fields carry state between these steps: the
 * checkboxes write opinionType and the request reads it, and the success branch sets submitted so
 * that closing the dialog pops the fragment.
 */
package module.mine.settings.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import application.App;

import app.net.ApiUrls;
import app.net.ResponseParser;

import base.BaseNavFragment;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.lalala.lalala.R;

import app.toast.ToastUtils;
import visibility.VisibilityHelper;
import lib.common.widget.dialog.loading.callback.FragmentCallback;
import lib.common.widget.dialog.loading.factory.LoadingDialogs;
import com.koushikdutta.ion.Ion;

public class FeedBackFragment extends BaseNavFragment implements FragmentCallback {

    /**
     * FeedBackFragment_ViewBinding fills these fields and its unbind sets them back to null, so
     * they can be used only while the binding is in place.
     */
    public MaterialToolbar feedbackFragmentMt;
    public EditText feedbackFragmentEt;
    public TextView feedbackFragmentTv;
    public MaterialCheckBox feedbackFragmentCbWorkRelated, feedbackFragmentCbAppUsageRelated;

    /**
     * 反馈类型：
     * 0：默认状态，如果没有选择则提示用户选择反馈类型。
     * 1：工作相关的建议。
     * 2：使用相关的建议。
     */
    public int opinionType;

    /**
     * Set to 1 only when the server reports success. onDialogResult reads it to decide whether to leave.
     * It stays 0 after a rejection or error so the user can try again.
     */
    public int submitted;

    /**
     * Builds the fragment with an empty argument Bundle; the fragment reads no arguments.
     */
    public static FeedBackFragment newInstance() {
        Bundle args = new Bundle();
        FeedBackFragment fragment = new FeedBackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_feed_back;
    }

    @Override
    public void initListeners() {
        // Runs the four setup steps in this order. Only bindListeners does work, and it calls
        // methods on the toolbar and the edit text, so those views must already be bound.
        initFields();
        initDefaults();
        initExtras();
        bindListeners();
    }

    public final void initFields() {

    }

    public final void initDefaults() {

    }

    public final void initExtras() {

    }

    public final void bindListeners() {
        // The toolbar's back arrow goes through the activity's onBackPressed rather than popping
        // the fragment directly.
        feedbackFragmentMt.setNavigationOnClickListener(v -> activity.onBackPressed());
        feedbackFragmentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty box asks for the counter to be hidden as INVISIBLE. Any text shows the
                // counter with the current length, e.g. 12 typed characters format
                // feedBackLengthHint with 12.
                if (TextUtils.isEmpty(s)) {
                    VisibilityHelper.hide(feedbackFragmentTv, View.INVISIBLE);
                } else {
                    VisibilityHelper.show(feedbackFragmentTv);
                    feedbackFragmentTv.setText(String.format(getString(R.string.feedBackLengthHint), s.length()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {
        // This is the only call to setupViews, and it passes the fragment's rootView.
        setupViews(rootView);
    }

    @Override
    public void onPauseCleanup() {
        hideSoftInput();
    }

    @Override
    public void setupViews(View rootView) {
        // Makes the toolbar the activity's action bar and hides its title text; the null check
        // covers getSupportActionBar returning null.
        activity.setSupportActionBar(feedbackFragmentMt);
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public void onResumeAction() {

    }

    @Override
    public boolean onBackPressed() {
        // Back is handled by popFragment(), and returning true marks it consumed here.
        popFragment();
        return true;
    }

    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Keeps at most one type box checked and mirrors it in opinionType. Unchecking the other
        // box inside a branch calls this method again through the binding's listener, which sets
        // opinionType to 0. The assignment comes after that call, which is why checking
        // work-related while app-usage is checked ends at 1 and not 0.
        switch (compoundButton.getId()) {
            case R.id.feedbackFragmentCbWorkRelated:
                if (isChecked) {
                    if (feedbackFragmentCbAppUsageRelated.isChecked()) {
                        feedbackFragmentCbAppUsageRelated.setChecked(false);
                    }
                    opinionType = 1;
                } else {
                    // Unchecking the box that was checked leaves no type, so checkAndSubmit will
                    // ask for one.
                    opinionType = 0;
                }
                break;
            case R.id.feedbackFragmentCbAppUsageRelated:
                if (isChecked) {
                    if (feedbackFragmentCbWorkRelated.isChecked()) {
                        feedbackFragmentCbWorkRelated.setChecked(false);
                    }
                    opinionType = 2;
                } else {
                    opinionType = 0;
                }
                break;
        }
    }

    public void onViewClicked(View v) {
        // Only the submit button id is acted on; any other id is ignored.
        if (v.getId() == R.id.feedbackFragmentMb) {
            checkAndSubmit();
        }
    }

    public final void checkAndSubmit() {
        String opinion = feedbackFragmentEt.getText().toString();
        // Only an exact empty string is refused. The text is checked before the type, so an empty
        // box with no type selected shows the empty-text message.
        if ("".equals(opinion)) {
            ToastUtils.show(activity, getString(R.string.opinionNull));
        } else if (opinionType == 0) {
            ToastUtils.show(activity, getString(R.string.selectAnOpinionType));
        } else {
            postFeedback(opinion);
        }
    }

    public final void postFeedback(String opinion) {
        // This fragment is passed as the dialog callback, so the dialog's result arrives in
        // onDialogResult.
        showLoadingDialog(getContext(), LoadingDialogs.TYPE_LOADING, getString(R.string.submitting), false, this).show();
        // Sends a POST with a 5000 ms timeout and the App's auth header. The body carries the text
        // as JYDesc and opinionType as a string in JYType_id, e.g. "2" for usage-related.
        Ion.with(this)
                // The user id becomes a path segment with a trailing slash, e.g. FEEDBACK_URL + "42" + "/".
                .load("POST", ApiUrls.FEEDBACK_URL + App.getInstance().getUserInfo().getUserId() + "/")
                .setTimeout(5000)
                .setLogging("IonLogging", 1)
                .setHeader("Authorization", App.getInstance().getAuthHeader())
                .setBodyParameter("JYDesc", opinion)
                .setBodyParameter("JYType_id", String.valueOf(opinionType))
                .asJsonObject().setCallback((e, response) -> {
            // A null e means a JSON reply arrived; the success code inside the reply then decides
            // between success and rejection, and both cases show the server's message.
            if (e == null) {
                if (ResponseParser.isSuccessCode(response.toString())) {
                    // Set before the dialog update so that onDialogResult sees it when the dialog
                    // closes.
                    submitted = 1;
                    updateLoadingDialog(ResponseParser.getResponseMessage(response.toString()), getString(R.string.back), LoadingDialogs.RESULT_SUCCESS);
                } else {
                    updateLoadingDialog(ResponseParser.getResponseMessage(response.toString()), getString(R.string.ok), 3);
                }
            } else {
                // A failed request shows a fixed server-error message and leaves submitted
                // unchanged.
                updateLoadingDialog(getString(R.string.serverException), getString(R.string.ok), 1);
            }
        });
    }

    @Override
    public void onDialogResult(int which) {
        // Only BUTTON_RESULT is handled. It closes the dialog and pops the fragment only when
        // submitted is 1, so after a failure the user stays on the page with the text still in the
        // box.
        switch (which) {
            case LoadingDialogs.BUTTON_RESULT:
                dismissLoadingDialog();
                if (submitted == 1) {
                    popFragment();
                }
                break;
        }
    }
}
