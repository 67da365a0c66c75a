/*
 * Shows one member's profile: it reads a member id from its arguments, fetches that member's
 * detail with an authorized GET request, and fills the header text views and a list adapter from
 * the parsed data. initListeners fixes the order of work: the adapter and the id are set up before
 * startRequest runs, because the request URL uses memberListId and showDetail writes into adapter.
 * The name from the response is kept in memberName so the app bar listener can show it as the
 * title once the bar collapses. The host activity is registered with the event bus in initData and
 * unregistered in onPauseCleanup.
 */
package module.member.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import application.App;

import base.BaseNavFragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.gson.Gson;
import com.lalala.lalala.R;
import com.tortetix.library.appbarlayout.listener.BaseAppBarLayoutStateChangeListener;
import com.tortetix.utilone.net.NetManager;

import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.koushikdutta.ion.Ion;

import lib.common.util.eventbus.EventBusUtils;
import app.text.StringUtils;
import app.toast.ToastUtils;
import lib.common.widget.list.setup.RecyclerViewSetup;

import module.member.adapter.MemberDetailAdapter;
import module.member.bean.MemberDetailBean;

import app.net.ApiUrls;
import app.net.ResponseParser;

public class MemberDetailFragment extends BaseNavFragment {
    
    public AppBarLayout memberDetailFragmentAbl;
    public MaterialToolbar memberDetailFragmentMt;
    public TextView memberDetailFragmentTv;
    public TextView memberDetailFragmentTvName;
    public TextView memberDetailFragmentTvMembershipGrade;
    public TextView memberDetailFragmentTvSex;
    public TextView memberDetailFragmentTvAge;
    public TextView memberDetailFragmentTvProfession;
    public TextView memberDetailFragmentTvCellPhoneNumber;
    public TextView memberDetailFragmentTvAddress;
    public TextView memberDetailFragmentTvCardNumber;
    
    public RecyclerView memberDetailFragmentRv;

    private MemberDetailAdapter adapter;
    
    /**
     * Null until showDetail runs, so collapsing the app bar before the response arrives sets a
     * null title, which a TextView shows as empty text.
     */
    private String memberName;
    
    /**
     * Stays 0 when there is no arguments bundle, and Bundle.getInt also returns 0 for a missing
     * key, so the request then asks for id 0.
     */
    private int memberListId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_member_detail;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        // The activity, not this fragment, is registered; onPauseCleanup unregisters the same
        // object.
        EventBusUtils.register(activity);
    }

    @Override
    public void setupViews(View rootView) {
        // The toolbar becomes the activity's action bar with its default title hidden, so the only
        // visible title is memberDetailFragmentTv, driven by the app bar listener.
        activity.setSupportActionBar(memberDetailFragmentMt);
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public void initListeners() {
        // Order matters: initAdapter must run before startRequest, since the request reads
        // memberListId and the response handler calls adapter.setData.
        initAdapter();
        initExtra();
        startRequest();
        bindListeners();
    }

    @Override
    public void onResumeAction() {

    }
    
    private void initAdapter() {
        new RecyclerViewSetup(getContext(), memberDetailFragmentRv).configure(false, 0, false, false, false);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Uses the same "MemberListId" key that newInstance writes.
            memberListId = bundle.getInt("MemberListId");
        }

        // The adapter is created here but only attached to the RecyclerView in showDetail, after
        // data has arrived.
        adapter = new MemberDetailAdapter(getContext());
    }

    private void initExtra() {

    }

    private void bindListeners() {
        // The navigation icon goes through the activity's back handling rather than calling
        // hideFragment directly.
        memberDetailFragmentMt.setNavigationOnClickListener(v -> activity.onBackPressed());

        memberDetailFragmentAbl.addOnOffsetChangedListener(new BaseAppBarLayoutStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Collapsed shows the member name; every other state shows the fixed memberDetail
                // string.
                if (state == State.COLLAPSED) {
                    memberDetailFragmentTv.setText(memberName);
                } else {
                    memberDetailFragmentTv.setText(getString(R.string.memberDetail));
                }
            }
        });
    }

    private void startRequest() {
        loadMemberDetail();
    }

    @Override
    public void onPauseCleanup() {
        EventBusUtils.unregister(activity);
    }

    @Override
    public boolean onBackPressed() {
        // Returning true marks the back press as handled after the fragment is hidden.
        hideFragment();
        return true;
    }

    private void loadMemberDetail() {
        // With no connection only a toast is shown and no request is made.
        if (NetManager.isNetworkConnected(activity)) {
            LoadBuilder<Builders.Any.B> loadBuilder = Ion.with(this);
            // The path is MEMBER_BASE followed by the id and "/detail/", so id 42 gives
            // MEMBER_BASE + "42/detail/".
            Builders.Any.B request = loadBuilder.load("GET", ApiUrls.MEMBER_BASE + memberListId + "/detail/");
            request.setTimeout(5000);
            request.setLogging("IonLogging", 1);
            request.setHeader("Authorization", App.getInstance().getAuthHeader());
            // A transport failure gives a generic server error toast; a response whose code is not
            // a success gives a toast with the server's own message.
            request.asJsonObject().setCallback((exception, result) -> {
                if (exception == null) {
                    if (ResponseParser.isSuccessCode(result.toString())) {
                        Gson gson = new Gson();
                        MemberDetailBean bean = gson.fromJson(result, MemberDetailBean.class);
                        MemberDetailBean.DataBean data = bean.getData();
                        // A success response with no data object leaves the views unchanged and
                        // shows no message.
                        if (data != null) {
                            showDetail(data);
                        }
                    } else {
                        ToastUtils.show(activity, ResponseParser.getResponseMessage(result.toString()));
                    }
                } else {
                    ToastUtils.show(activity, getString(R.string.serverException));
                }
            });
        } else {
            ToastUtils.show(activity, getString(R.string.noNetworkConnect));
        }
    }

    private void showDetail(MemberDetailBean.DataBean data) {
        // Stored so the collapsed app bar can show the name.
        memberName = data.getName();

        memberDetailFragmentTvName.setText(StringUtils.withPlaceholder(memberName, "姓名"));
        memberDetailFragmentTvMembershipGrade.setText(StringUtils.withPlaceholder(data.getGrades(), "会员等级"));
        memberDetailFragmentTvSex.setText(StringUtils.genderText(data.getGender(), true, "性别"));
        // The age row is filled from the birthday value as given.
        memberDetailFragmentTvAge.setText(StringUtils.withPlaceholder(data.getBirthday(), "年龄"));
        memberDetailFragmentTvProfession.setText(StringUtils.withPlaceholder(data.getJob(), "职业"));
        // The phone number is passed through maskPhone before the placeholder step.
        memberDetailFragmentTvCellPhoneNumber.setText(StringUtils.withPlaceholder(StringUtils.maskPhone(data.getMobile()), "手机号"));
        memberDetailFragmentTvAddress.setText(StringUtils.withPlaceholder(data.getAddress(), "地址"));
        memberDetailFragmentTvCardNumber.setText(StringUtils.withPlaceholder(data.getCard(), "卡号"));

        adapter.setData(data);

        // Setting the adapter only here means the list stays empty until a successful response.
        memberDetailFragmentRv.setAdapter(adapter);
    }

    /**
     * Pairs with initAdapter: the id is stored under "MemberListId" and read back there.
     */
    public static MemberDetailFragment newInstance(int id) {
        Bundle args = new Bundle();
        args.putInt("MemberListId", id);
        MemberDetailFragment fragment = new MemberDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
