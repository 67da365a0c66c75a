/*
 * Shows one member's details for a return visit, using a category and a member list id passed as
 * arguments. The details come from an authenticated HTTP request, and bindDetail stores the name
 * and raw mobile number that the toolbar, dialing and SMS paths use later. Staff can phone the
 * member after the CALL_PHONE permission is granted, or send SMS either locally or through a
 * network screen. Phone-state callbacks record the call start time and, when the call ends, upload
 * a call record. The phone-state service is started when the fragment pauses, if it is not already
 * running, and stopped when its view is destroyed.
 */
package module.homepage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import application.App;

import base.BaseNavFragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lalala.lalala.R;
import com.tortetix.library.appbarlayout.listener.BaseAppBarLayoutStateChangeListener;
import com.tortetix.library.telephony.TelephonyService;
import com.tortetix.utilone.net.NetManager;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import app.net.ApiUrls;
import app.net.ResponseParser;
import lib.toolkit.util.launch.ActivityLauncher;
import permission.PermissionHelper;
import app.service.ServiceUtils;
import app.text.StringUtils;
import app.toast.ToastUtils;
import lib.common.widget.list.setup.RecyclerViewSetup;
import homepage.main.returnvisit.ReturnVisitTelephoneUploader;
import homepage.main.returnvisit.SendModeDialog;

import java.util.ArrayList;

import module.member.adapter.MemberDetailAdapter;
import module.member.bean.MemberDetailBean;
import module.sms.SmsLocalFragment;
import module.sms.SmsNetworkActivity;

/**
 * @desc : App首页回访详情页 Fragment
 */
public class HomepageReturnVisitDetailFragment extends BaseNavFragment implements TelephonyService.CallStateListener
        , SendModeDialog.SendModeListener
{

    public MaterialToolbar homepageReturnVisitDetailFragmentMt;
    public AppBarLayout homepageReturnVisitDetailFragmentAbl;
    public TextView homepageReturnVisitDetailFragmentTv;
    public TextView homepageReturnVisitDetailFragmentTvName, homepageReturnVisitDetailFragmentTvMembershipGrade, homepageReturnVisitDetailFragmentTvSex, homepageReturnVisitDetailFragmentTvAge, homepageReturnVisitDetailFragmentTvProfession, homepageReturnVisitDetailFragmentTvCellPhoneNumber, homepageReturnVisitDetailFragmentTvAddress, homepageReturnVisitDetailFragmentTvCardNumber;
    public RecyclerView homepageReturnVisitDetailFragmentRv;

    /**
     * Read from the "HomepageClassification" argument and passed on unchanged to the call upload
     * and to both SMS paths.
     */
    public int classification;
    public int memberListId;
    /**
     * Set by onCallStarted and read by onCallEnded. It stays 0 until a call has started.
     */
    public long callStartTime;
    /**
     * Stays null until bindDetail runs, and holds the unmasked number used for dialing and local
     * SMS.
     */
    public String mobile;
    public String name;
    /**
     * Created on the first pause and reused afterwards. onDestroyView passes it to stopService.
     */
    public Intent serviceIntent;

    public MemberDetailAdapter adapter;
    public PermissionHelper permissionHelper;
    public SendModeDialog messageHelper;
    public ReturnVisitTelephoneUploader callHelper;


    /**
     * These argument keys must match the ones initExtra reads.
     */
    public static HomepageReturnVisitDetailFragment newInstance(int classification, int memberListId) {
        Bundle args = new Bundle();
        args.putInt("HomepageClassification", classification);
        args.putInt("HomepageMemberListId", memberListId);
        HomepageReturnVisitDetailFragment fragment = new HomepageReturnVisitDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_homepage_return_visit_detail;
    }

    @Override
    public void onResumeAction() {

    }

    @Override
    public void initListeners() {
        // initExtra must come first, because it reads the arguments and creates the adapter and
        // helpers that loadDetail, bindDetail and setupListeners use.
        initExtra();
        setupPlaceholder();
        refreshDetail();
        setupListeners();
    }

    @Override
    public void onPauseCleanup() {
        // Starts the phone-state service only when the running check fails, so repeated pauses do
        // not start it again.
        if (serviceIntent == null) {
            serviceIntent = new Intent(activity, TelephonyService.class);
        }
        if (!ServiceUtils.isServiceRunning(activity, "com.tortetix.library.telephony.TelephonyService", 30)) {
            activity.startService(serviceIntent);
        }
    }

    @Override
    public void setupViews(View view) {
        // The title is hidden because a separate TextView shows the title and swaps its text as
        // the app bar collapses.
        activity.setSupportActionBar(homepageReturnVisitDetailFragmentMt);
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Returning true marks the back press as handled after popping this fragment.
     */
    @Override
    public boolean onBackPressed() {
        popFragment();
        return true;
    }

    /**
     * The two action views send their clicks here: one dials the member, the other opens the
     * send-mode dialog.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.homepageReturnVisitDetailFragmentDctvTelephoneReturnVisit: // 电话回访
                callMember();
                break;
            case R.id.homepageReturnVisitDetailFragmentDctvSendShortMessage: // 发送短信
                messageHelper.showSendModeDialog();
                break;
        }
    }

    /**
     * Stops the service and clears both listener registrations so they no longer call into this
     * fragment once its view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        activity.stopService(serviceIntent);
        TelephonyService.removeListener();
        messageHelper.clearListener();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onIdle() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onCallEnded(long endTime, long systemTimeEndTime) {
        // Combines the stored start time with the end time from the service and uploads them with
        // the member id and category.
        callHelper.postTelephoneRecord(getContext(), memberListId, callStartTime, endTime, classification);
    }

    @Override
    public void onRinging() {

    }

    @Override
    public void onCallAnswered(long callStartTime) {

    }

    @Override
    public void onCallStarted(long callStartTime) {
        // Stored so that onCallEnded can compute the call's time span.
        this.callStartTime = callStartTime;
    }

    /**
     * 发送短信
     */
    @Override // SendModeListener
    public void onLocalSend() { // 本地发送
        // Both lists hold one element: the member id as a string and the mobile number. They are
        // passed to the local SMS screen along with the category.
        ArrayList<String> memberListIds = new ArrayList<>(1);
        memberListIds.add(String.valueOf(memberListId));
        ArrayList<String> mobiles = new ArrayList<>(1);
        mobiles.add(mobile);
        startFragment(SmsLocalFragment.newInstance(classification, memberListIds, mobiles));
    }

    @Override // SendModeListener
    public void onNetworkSend() { // 网络发送
        ArrayList<String> memberListIds = new ArrayList<>(1);
        memberListIds.add(String.valueOf(memberListId));

        // The network path passes only ids and the category, under keys the SMS activity reads,
        // and no mobile number.
        Bundle bundle = new Bundle();
        bundle.putInt("HomepageClassification", classification);
        bundle.putStringArrayList("HomepageMemberListIds", memberListIds);

        ActivityLauncher.start(activity, SmsNetworkActivity.class, bundle);
    }

    public final void initExtra() {
        // With no arguments, classification and memberListId keep their default of 0.
        new RecyclerViewSetup(getContext(), homepageReturnVisitDetailFragmentRv).configure(false, 0, false, false, false);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            classification = bundle.getInt("HomepageClassification");
            memberListId = bundle.getInt("HomepageMemberListId");
        }

        adapter = new MemberDetailAdapter(getContext());

        permissionHelper = new PermissionHelper();
        callHelper = new ReturnVisitTelephoneUploader();
        messageHelper = new SendModeDialog(activity);
    }

    public final void setupListeners() {
        // When the app bar is collapsed, the title shows the member's name (null before the detail
        // loads). In every other state it shows the generic member-detail text.
        homepageReturnVisitDetailFragmentAbl.addOnOffsetChangedListener(new BaseAppBarLayoutStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.COLLAPSED) {
                    homepageReturnVisitDetailFragmentTv.setText(name);
                } else {
                    homepageReturnVisitDetailFragmentTv.setText(getString(R.string.memberDetail));
                }
            }
        });

        // The toolbar's navigation arrow goes through the activity's back handling.
        homepageReturnVisitDetailFragmentMt.setNavigationOnClickListener(v -> activity.onBackPressed());

        // Registers for call state changes. Without this, onCallStarted and onCallEnded would not
        // reach this fragment and no record would be uploaded.
        TelephonyService.setListener(this);
        messageHelper.setListener(this);
    }

    public final void refreshDetail() {
        loadDetail(); // 重新加载数据
    }

    public final void setupPlaceholder() {

    }

    /**
     * 呼叫电话
     */
    public final void callMember() {
        // A denial or a rationale both toast the permission string the helper returns. On grant,
        // the app dials the unmasked mobile stored by bindDetail.
        permissionHelper.requestPermission(getContext(), "android.permission.CALL_PHONE", permissionHelper, false, new PermissionHelper.SettingsCallback() {
            @Override
            public void onDenied(String deniedPermission) {
                ToastUtils.show(activity, deniedPermission);
            }

            @Override
            public void onRationale(String deniedPermission) {
                ToastUtils.show(activity, deniedPermission);
            }

            @Override
            public void onGranted() {
                ActivityLauncher.call(activity, mobile);
            }
        });
    }

    /**
     * Checks connectivity first and toasts instead of sending the request when offline. The URL
     * appends the id and "/detail/", so id 42 gives MEMBER_DETAIL + "42/detail/".
     */
    public final void loadDetail() {
        if (NetManager.isNetworkConnected(activity)) {
            Ion.with(this).load("GET", ApiUrls.MEMBER_DETAIL + memberListId + "/detail/")
                    .setTimeout(5000)
                    .setLogging("IonLogging", 1)
                    .setHeader("Authorization", App.getInstance().getAuthHeader())
                    .asJsonObject().setCallback(new FutureCallback<JsonObject>() {
                @Override
                public void onCompleted(Exception e, JsonObject result) {
                    if (e == null) {
                        if (ResponseParser.isSuccessCode(result.toString())) {
                            // A null data part skips binding, and the screen keeps its current
                            // text.
                            MemberDetailBean.DataBean data = new Gson().fromJson(result, MemberDetailBean.class).getData();
                            if (data != null) {
                                bindDetail(data);
                            }
                        } else {
                            ToastUtils.show(activity, ResponseParser.getResponseMessage(result.toString()));
                        }
                    } else {
                        // A transport or parse exception gives a generic server-error toast,
                        // unlike the home page loads, which ignore it.
                        ToastUtils.show(activity, getString(R.string.serverException));
                    }
                }
            });
        } else {
            ToastUtils.show(activity, getString(R.string.noNetworkConnect));
        }
    }

    /**
     * Stores the name and mobile for later use, then fills each field with a labelled placeholder
     * when the value is missing. The phone field shows a masked number, while the raw one stays in
     * mobile. The adapter receives the data before it is attached to the list.
     */
    public final void bindDetail(MemberDetailBean.DataBean data) {
        name = data.getName();
        homepageReturnVisitDetailFragmentTvName.setText(StringUtils.withPlaceholder(name, "姓名"));
        homepageReturnVisitDetailFragmentTvMembershipGrade.setText(StringUtils.withPlaceholder(data.getGrades(), "会员等级"));
        homepageReturnVisitDetailFragmentTvSex.setText(StringUtils.genderText(data.getGender(), true, "性别"));
        homepageReturnVisitDetailFragmentTvAge.setText(StringUtils.withPlaceholder(data.getBirthday(), "年龄"));
        homepageReturnVisitDetailFragmentTvProfession.setText(StringUtils.withPlaceholder(data.getJob(), "职业"));
        mobile = data.getMobile();
        homepageReturnVisitDetailFragmentTvCellPhoneNumber.setText(StringUtils.withPlaceholder(StringUtils.maskPhone(mobile), "手机号"));
        homepageReturnVisitDetailFragmentTvAddress.setText(StringUtils.withPlaceholder(data.getAddress(), "地址"));
        homepageReturnVisitDetailFragmentTvCardNumber.setText(StringUtils.withPlaceholder(data.getCard(), "卡号"));

        adapter.setData(data);
        homepageReturnVisitDetailFragmentRv.setAdapter(adapter);
    }

}
