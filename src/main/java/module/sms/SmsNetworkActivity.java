/*
 * Lets the user fill the blank in a fixed message template, chosen by classification, and asks the
 * server to send it to the given member ids. initListeners reads the extras, initStatusBar sets up
 * the template, and a click on the send button runs sendSms. sendSms checks the fill and the
 * length before posting the JSON request. The answer is shown in the loading dialog, and
 * onDialogResult leaves only after a success, using the static sendSuccess flag that the HTTP
 * callback sets.
 */
package module.sms;

import android.os.Bundle;
import android.view.View;

import application.App;

import base.BaseActivity;

import butterknife.ButterKnife;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.gson.Gson;
import com.lalala.lalala.R;
import com.tortetix.library.textview.FillTextView;
import com.tortetix.utilone.rxbus.RxBus;

import app.net.ApiUrls;
import app.net.Defaults;
import app.net.ResponseParser;

import java.util.ArrayList;

import lib.common.widget.dialog.loading.callback.FragmentCallback;
import date.DateFormatter;
import app.toast.ToastUtils;
import lib.http.client.HttpClient;
import library.json.parse.JsonBodyBuilder;

import module.homepage.enumvalue.Classification;
import module.sms.bean.SmsNetworkBean;

public class SmsNetworkActivity extends BaseActivity implements FragmentCallback {

    /**
     * Static and shared by every instance. It is reset to 0 before each request and set to 1 only
     * on a success code.
     */
    public static int sendSuccess;

    public MaterialToolbar smsNetworkActivityMt;
    public FillTextView smsNetworkActivityFtv;

    public int classification;
    public ArrayList<String> memberIds;

    /**
     * Sum of the fill lengths, recomputed by each checkFilled call.
     */
    public int wordCount;
    /**
     * Fixed count set by fillTemplate for each template; it stays 0 if no template applies.
     */
    public int wordLimit;

    @Override
    public void initParams(Bundle bundle) {
        setContentView(R.layout.activity_sms_network);
        // The view fields are usable only after this binding.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the FillTextView after the base class's own teardown.
        smsNetworkActivityFtv.release();
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.smsNetworkActivityMb) {
            sendSms();
        }
    }

    @Override
    public void initListeners() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            classification = bundle.getInt("HomepageClassification");
            memberIds = bundle.getStringArrayList("HomepageMemberListIds");

            // In mode 1 the recipients are replaced by fixed member ids
            if (Defaults.getDefaultCount() == 1) {
                // A single id becomes one fixed id; an empty list or any longer list becomes the
                // same five.
                if (memberIds != null) {
                    if (memberIds.size() == 1) {
                        memberIds.clear();
                        memberIds.add(String.valueOf(62713));
                    } else {
                        memberIds.clear();
                        memberIds.add(String.valueOf(62713));
                        memberIds.add(String.valueOf(62714));
                        memberIds.add(String.valueOf(62715));
                        memberIds.add(String.valueOf(62716));
                        memberIds.add(String.valueOf(62717));
                    }
                }
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initAdditional() {
        smsNetworkActivityMt.setNavigationOnClickListener(view -> finish());
    }

    @Override
    public void initStatusBar() {
        // fillTemplate reads classification, so initListeners must have run first for the matching
        // template to appear.
        fillTemplate();
    }

    @Override
    public void initViews() {
        setSupportActionBar(smsNetworkActivityMt);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Checks that every blank of the template is filled and sums up the filled lengths.
     */
    public final boolean checkFilled() {
        // wordCount is reset on each call, so a failed check leaves only the lengths counted
        // before the unfilled blank. An empty fill list passes with wordCount 0.
        wordCount = 0;
        for (String str : smsNetworkActivityFtv.getFillTexts()) {
            // A fill equal to this eight-space literal counts as unfilled.
            if ("        ".equals(str)) {
                return false;
            }
            wordCount += str.length();
        }
        return true;
    }

    public final void sendSms() {
        if (!checkFilled()) {
            ToastUtils.show(this, getString(R.string.theTemplateIsNotFilledInCompletely));
        } else {
            // Template text plus filled text may not exceed 70 characters
            if (wordLimit + wordCount > 70) {
                ToastUtils.show(this, getString(R.string.allowUpToSeventyWords));
            } else {
                showLoadingDialog(this, 5, getString(R.string.sending), false, this).show();
                // Each send starts without the success of an earlier one.
                SmsNetworkActivity.sendSuccess = 0;

                Gson gson = new Gson();
                // Only the fill texts are sent, not the full message, together with the time,
                // classification and member ids.
                SmsNetworkBean bean = new SmsNetworkBean(DateFormatter.now(), classification, memberIds, smsNetworkActivityFtv.getFillTexts());
                String json = gson.toJson(bean);
                HttpClient.with(this)
                        .load("POST", ApiUrls.SMS_NETWORK_URL)
                        .setTimeout(5000)
                        .setLogging("IonLogging", 1)
                        .setHeader("Authorization", App.getInstance().getAuthHeader())
                        .setBody(new JsonBodyBuilder().setJson(json).build())
                        .asJsonObject()
                        .setCallback((exception, response) -> {
                            // Same three outcomes as the upload in SmsLocalFragment; only success
                            // sets the flag and posts the refresh event.
                            if (exception == null) {
                                if (ResponseParser.isSuccessCode(response.toString())) {
                                    SmsNetworkActivity.sendSuccess = 1;
                                    updateLoadingDialog(ResponseParser.getResponseMessage(response.toString()),
                                            getString(R.string.back), 2);

                                    RxBus.get().post("HomepageRefreshMember", 3);
                                } else {
                                    updateLoadingDialog(ResponseParser.getResponseMessage(response.toString()),
                                            getString(R.string.ok), 3);
                                }
                            } else {
                                updateLoadingDialog(getString(R.string.serverException), getString(R.string.ok), 1);
                            }
                        });
            }
        }
    }

    public final void fillTemplate() {
        // An unknown classification returns early, with no template text and wordLimit unchanged.
        Classification item = Classification.getClassification(classification);
        if (item == null) return;

        switch (item) {
            case ACTIVITY_NOTICE:
                smsNetworkActivityFtv.setText("尊敬的会员：您好！我店<fill>期待您的光临！回T退订");
                wordLimit = 22;
                break;
            case HOLIDAY_GREETINGS:
                smsNetworkActivityFtv.setText("尊敬的会员：您好！<fill>祝您节日快乐！");
                wordLimit = 16;
                break;
            case BIRTHDAY_GREETINGS:
                smsNetworkActivityFtv.setText("尊敬的会员：您好！<fill>祝您生日快乐！");
                wordLimit = 16;
                break;
            // These two classifications share one template and count.
            case SLOW_DISEASE_MANAGE:
            case DRUG_RETURN_VISIT:
                smsNetworkActivityFtv.setText("尊敬的会员：您好！<fill>祝您早日康复！");
                wordLimit = 16;
                break;
            // Same text and count as ACTIVITY_NOTICE.
            case SLEEPING_BACK:
                smsNetworkActivityFtv.setText("尊敬的会员：您好！我店<fill>期待您的光临！回T退订");
                wordLimit = 22;
                break;
            default:
                break;
        }
    }

    @Override
    public void onDialogResult(int which) {
        // Result 1 dismisses the dialog, and exitAfterSend runs only if the last request
        // succeeded.
        if (which == 1) {
            dismissLoadingDialog();
            if (SmsNetworkActivity.sendSuccess == 1) {
                exitAfterSend();
            }
        }
    }
}
