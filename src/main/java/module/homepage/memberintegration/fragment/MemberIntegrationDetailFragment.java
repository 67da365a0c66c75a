/*
 * Shows the integration detail records for one MemberIntegrationListBean.DataBean passed in as a
 * serialized argument, under a collapsing app bar. initListeners runs initConfiguration first,
 * which reads the argument, shows its cent value and builds the adapter and status layout. It then
 * runs refreshData, which calls loadDetail, and finally setListener. loadDetail checks
 * connectivity, requests the entry's detail endpoint with the app's auth header, and moves the
 * status layout between loading, content, empty and error states coded 0, 1 or 2. The retry button
 * and onActivityResult both lead back into loadDetail, so statusLayoutManager and dataBean have to
 * be set before either can run.
 */
package module.homepage.memberintegration.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import application.App;

import base.BaseNavFragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.gson.Gson;
import com.koushikdutta.ion.Ion;
import com.lalala.lalala.R;
import com.tortetix.library.appbarlayout.listener.BaseAppBarLayoutStateChangeListener;
import com.tortetix.utilone.net.NetManager;

import lib.common.util.eventbus.EventBusUtils;
import app.toast.ToastUtils;
import lib.common.widget.list.binder.ListViewBinder;
import lib.common.widget.list.setup.RecyclerViewSetup;
import lib.common.widget.status.callback.StatusViewCallback;
import lib.common.widget.status.manager.StatusLayoutManager;
import lib.shared.widget.toolbar.helper.ToolbarCollapseHelper;

import app.net.ApiUrls;
import app.net.ResponseParser;

import java.util.List;

import module.homepage.memberintegration.adapter.MemberIntegrationDetailAdapter;
import module.homepage.memberintegration.bean.MemberIntegrationDetailBean;
import module.homepage.memberintegration.bean.MemberIntegrationListBean;

public class MemberIntegrationDetailFragment extends BaseNavFragment {
    public RecyclerView memberIntegrationDetailFragmentRv;
    public AppBarLayout memberIntegrationDetailFragmentAbl;
    public CollapsingToolbarLayout memberIntegrationDetailFragmentCtl;
    public MaterialToolbar memberIntegrationDetailFragmentMt;
    public TextView memberIntegrationDetailFragmentTv;
    public TextView memberIntegrationDetailFragmentTvAvailableIntegration;
    public MemberIntegrationDetailAdapter adapter;
    /**
     * Entry read back from the arguments: its id builds the request path, its cent value fills the
     * available-integration text and its name becomes the title when the bar is collapsed.
     */
    public MemberIntegrationListBean.DataBean dataBean;
    /**
     * Wraps the recycler and records the last error type and the request code that the retry flow
     * and onActivityResult share.
     */
    public StatusLayoutManager statusLayoutManager;

    /**
     * The argument key here has to match the one initConfiguration reads, or dataBean stays null.
     */
    public static MemberIntegrationDetailFragment newInstance(MemberIntegrationListBean.DataBean dataBean) {
        Bundle args = new Bundle();
        args.putSerializable("HomepageMemberIntegrationListObject", dataBean);
        MemberIntegrationDetailFragment fragment = new MemberIntegrationDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_member_integration_detail;
    }

    @Override
    public void setupViews(View rootView) {
        // The layout's toolbar becomes the activity's action bar with its own title hidden,
        // because memberIntegrationDetailFragmentTv shows the title text and setListener swaps it.
        activity.setSupportActionBar(memberIntegrationDetailFragmentMt);
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back always closes this fragment and returns true, marking the press as handled here.
        hideFragment();
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The retry button opens wireless settings with this request code, so coming back from
        // that screen reloads the detail.
        if (requestCode == statusLayoutManager.requestCode) {
            loadDetail();
        }
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        // Paired with the unregister in onPauseCleanup, so the activity is registered only between
        // these two callbacks.
        EventBusUtils.register(activity);
    }

    @Override
    public void initListeners() {
        // The order matters: initConfiguration creates statusLayoutManager, adapter and dataBean,
        // which loadDetail and the collapse listener then use.
        initConfiguration();
        initStatus();
        refreshData();
        setListener();
    }

    @Override
    public void onResumeAction() {
    }

    @Override
    public void onPauseCleanup() {
        EventBusUtils.unregister(activity);
    }

    public final void initConfiguration() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            dataBean = (MemberIntegrationListBean.DataBean) arguments.getSerializable("HomepageMemberIntegrationListObject");
            if (dataBean != null) {
                memberIntegrationDetailFragmentTvAvailableIntegration.setText(String.valueOf(dataBean.getCent()));
            }
        }
        new RecyclerViewSetup(getContext(), memberIntegrationDetailFragmentRv).configure(false, 0, false, false, true);
        adapter = new MemberIntegrationDetailAdapter(getContext());
        // The retry view reads errorType at click time, so it acts on the most recent showError
        // call.
        statusLayoutManager = StatusLayoutManager.create(memberIntegrationDetailFragmentRv, new StatusViewCallback() {
            @Override
            public void onRetryViewCreated(View view) {
                view.findViewById(R.id.statusRetryMb).setOnClickListener(v -> {
                    // Request or server errors reload directly; otherwise the network settings are opened.
                    if (statusLayoutManager.errorType != 1 && statusLayoutManager.errorType != 2) {
                        startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), statusLayoutManager.requestCode);
                    } else {
                        loadDetail();
                    }
                });
            }
        });
    }

    public final void initStatus() {
    }

    /**
     * 加载详情。
     */
    public final void loadDetail() {
        // With no connection, error type 0 is shown, and the retry button treats that type as a
        // cue to open network settings.
        if (NetManager.isNetworkConnected(activity)) {
            // Flags stay 0 while loading and are set to 3 only once rows arrive, so the loading,
            // empty and error states all keep 0.
            ToolbarCollapseHelper.setScrollFlags(memberIntegrationDetailFragmentCtl, 0);
            statusLayoutManager.showLoading();
            // Path is base + id + "/centDetail/", e.g. id 42 gives base + "42/centDetail/"; the
            // 5000 ms timeout ends in the error branch, and Ion.with(this) ties the request to
            // this fragment.
            Ion.with(this).load("GET", ApiUrls.CENT_DETAIL_BASE + dataBean.getId() + "/centDetail/")
                    .setTimeout(5000)
                    .setLogging("IonLogging", 1)
                    .setHeader("Authorization", App.getInstance().getAuthHeader())
                    .asJsonObject()
                    .setCallback((e, result) -> {
                        // A null exception means a JSON body arrived; only then is its success
                        // code checked.
                        if (e == null) {
                            if (ResponseParser.isSuccessCode(result.toString())) {
                                final Gson gson = new Gson();
                                MemberIntegrationDetailBean memberIntegrationDetailBean = gson.fromJson(result, MemberIntegrationDetailBean.class);
                                List<MemberIntegrationDetailBean.DataBean> datas = memberIntegrationDetailBean.getData();
                                // A null or empty data list shows the empty view and leaves the
                                // scroll flags at 0.
                                if (datas != null && datas.size() > 0) {
                                    ToolbarCollapseHelper.setScrollFlags(memberIntegrationDetailFragmentCtl, 3);
                                    statusLayoutManager.showContent();
                                    // Items are set before binding, so the recycler gets a filled
                                    // adapter.
                                    adapter.setItems(datas);
                                    ListViewBinder.bind(memberIntegrationDetailFragmentRv, adapter);
                                } else {
                                    statusLayoutManager.showEmpty();
                                }
                            } else {
                                // Error 2 marks a non-success reply and toasts the server's
                                // message; a retry reloads in place and does not open settings.
                                statusLayoutManager.showError(2);
                                ToastUtils.show(activity, ResponseParser.getResponseMessage(result.toString()));
                            }
                        } else {
                            // Error 1 covers transport or parse failures, such as the 5 s timeout.
                            statusLayoutManager.showError(1);
                        }
                    });
        } else {
            statusLayoutManager.showError(0);
        }
    }

    public final void refreshData() {
        loadDetail();
    }

    public final void setListener() {
        // Only the fully collapsed state shows the entry name; expanded and in-between states show
        // the myIntegration string.
        memberIntegrationDetailFragmentAbl.addOnOffsetChangedListener(new BaseAppBarLayoutStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.COLLAPSED) {
                    memberIntegrationDetailFragmentTv.setText(dataBean.getName());
                } else {
                    memberIntegrationDetailFragmentTv.setText(getString(R.string.myIntegration));
                }
            }
        });
        // The toolbar arrow goes through the activity's back handling instead of calling
        // hideFragment itself.
        memberIntegrationDetailFragmentMt.setNavigationOnClickListener(v -> activity.onBackPressed());
    }

}
