/*
 * Shows a paged list of members that match filter parameters passed in as a JSON string.
 * setUpViews builds the list, the refresh helper and a status layout for the loading, empty, error
 * and content states. loadInitialData requests page 1, and setUpListeners adds pull-to-refresh,
 * load-more and item clicks. loadData posts the filter as the JSON body with page and page_size
 * queries, merges the rows into dataList and picks the status view from the outcome. The page
 * field is shared by every path: a refresh resets it to 1, load-more raises it, and a failed
 * load-more lowers it again so the same page is tried next time.
 */
package module.member.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import application.App;

import base.BaseNavFragment;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.koushikdutta.ion.Ion;
import com.lalala.lalala.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tortetix.utilone.net.NetManager;

import app.net.ApiUrls;
import app.net.ResponseParser;

import app.refresh.RefreshHelper;

import app.toast.ToastUtils;
import lib.common.widget.list.setup.RecyclerViewSetup;
import lib.common.widget.list.binder.ListViewBinder;
import lib.common.widget.status.callback.StatusViewCallback;
import lib.common.widget.status.manager.StatusLayoutManager;

import java.util.ArrayList;
import java.util.List;

import module.member.adapter.MemberListAdapter;
import module.member.bean.MemberListBean;

/**
 * 会员信息.
 */

public class MemberScreenFragment extends BaseNavFragment {

    public RecyclerView memberScreenFragmentRv;
    public SmartRefreshLayout memberScreenFragmentSrl;
    public String screenParams;
    /**
     * Page number sent with the next request, starting at 1.
     */
    public int page = 1;
    public StatusLayoutManager statusLayout;
    /**
     * Rows of every page loaded so far; the adapter is given this list after each successful page.
     */
    public List<MemberListBean.DataBean> dataList;
    public MemberListAdapter adapter;
    public RefreshHelper refreshHelper;

    public static MemberScreenFragment newInstance(String screenParams) {

        Bundle args = new Bundle();
        args.putString("MemberScreen", screenParams);
        MemberScreenFragment fragment = new MemberScreenFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews() {
        // setUpViews reads screenParams, so it has to run before loadInitialData sends them.
        setUpViews();
        initConfig();
        loadInitialData();
        setUpListeners();

    }

    @Override
    public void setupViews(View view) {

    }

    @Override
    public void initListeners() {

    }

    public final void setUpViews() {
        new RecyclerViewSetup(getContext(), memberScreenFragmentRv).configure(true, 36, true, false, false);
        refreshHelper = new RefreshHelper(memberScreenFragmentSrl);
        refreshHelper.disableRefreshAndLoad();
        dataList = new ArrayList<>();
        adapter = new MemberListAdapter(getContext());
        // loadData sets error types 0, 1 and 2 for no network, a request error and a failure code
        // from the server.
        statusLayout = StatusLayoutManager.create(memberScreenFragmentSrl, new StatusViewCallback() {
            @Override
            public void onRetryViewCreated(View itemView) {
                itemView.findViewById(R.id.statusRetryMb).setOnClickListener(view -> {
                    // 1 and 2 can be retried directly; otherwise the network settings are opened first
                    if (statusLayout.errorType != 1 && statusLayout.errorType != 2) {
                        // The settings screen is opened with the status layout's request code so
                        // that onActivityResult can reload when it returns.
                        startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), statusLayout.requestCode);
                    } else {
                        loadData(true);
                    }
                });
            }
        });
        // Without arguments, screenParams stays null.
        Bundle args = getArguments();
        if (args != null) {
            screenParams = args.getString("MemberScreen");
        }
    }

    public final void setUpListeners() {
        adapter.setOnItemClickListener((itemView, memberId) -> {
            // The detail screen is opened by the parent fragment and receives the member id.
            // Nothing happens without a parent.
            BaseNavFragment parentFragment = (BaseNavFragment) getParentFragment();
            if (parentFragment != null) {
                parentFragment.startFragment(MemberDetailFragment.newInstance(memberId));
            }
        });
        memberScreenFragmentSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 and clears the no-more-data state so that load-more
                // works again.
                page = 1;
                memberScreenFragmentSrl.setNoMoreData(false);
                loadData(false);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more requests the next page; loadData lowers the number again if that
                // request fails.
                page++;
                loadData(false);
            }
        });
    }

    public final void initConfig() {

    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_member_screen;
    }

    @Override
    public void onResumeAction() {

    }

    @Override
    public void onPauseCleanup() {

    }

    /**
     * 请求初始数据.
     */
    public final void loadInitialData() {
        loadData(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the settings screen reloads the list, whatever the result code.
        if (requestCode == statusLayout.requestCode) {
            loadData(true);
        }
    }

    /**
     * 请求数据.
     *
     * @param showProgress 是否启动状态布局的加载动画.
     */
    public final void loadData(boolean showProgress) {
        // When offline, no request is made and error type 0 is shown for page 1.
        if (NetManager.isNetworkConnected(activity)) {
            if (showProgress) {
                statusLayout.showLoading();
            }
            Ion.with(this)
                .load("POST", ApiUrls.MEMBER_SCREEN)
                .setTimeout(5000)
                .setLogging("IonLogging", 1)
                .setHeader("Authorization", App.getInstance().getAuthHeader())
                .addQuery("page", String.valueOf(page))
                .addQuery("page_size", "20")
                .setJsonObjectBody(new JsonParser().parse(screenParams).getAsJsonObject())
                .asString()
                .setCallback((error, response) -> {
                    if (error == null) {
                        List<MemberListBean.DataBean> data = null;
                        if (ResponseParser.isSuccessCode(response.toString())) {
                            MemberListBean memberListBean = new Gson().fromJson(response, MemberListBean.class);
                            data = memberListBean.getData();
                            if (data != null && data.size() > 0) {
                                refreshHelper.clearIfRefreshing(dataList);
                                // A page-1 retry after a failed refresh replaces the rows as well.
                                if (page == 1) {
                                    dataList.clear();
                                }
                                dataList.addAll(data);
                                statusLayout.showContent();
                                adapter.setData(dataList);
                                ListViewBinder.bind(memberScreenFragmentRv, adapter);
                            } else {
                                // An empty page 1 shows the empty view, while an empty later page
                                // keeps the rows already shown.
                                if (page == 1) {
                                    statusLayout.showEmpty();
                                } else {
                                    statusLayout.showContent();
                                }
                            }
                        } else {
                            // A failure code on page 1 shows error type 2. On a later page the
                            // rows stay and the page is stepped back, so after a failed load of
                            // page 3 the next load-more asks for page 3 again.
                            if (page == 1) {
                                statusLayout.showError(2);
                            } else {
                                statusLayout.showContent();
                                page--;
                            }
                            // The server's message is shown as a toast in both failure cases.
                            ToastUtils.show(activity, ResponseParser.getResponseMessage(response.toString()));
                        }
                        // The helper gets the success flag and the row count of this page, which
                        // is 0 when no data was parsed.
                        refreshHelper.finishWithResult(ResponseParser.isSuccessCode(response.toString()), data == null ? 0 : data.size());
                    } else {
                        //error
                        if (page == 1) {
                            // A request error on page 1 shows error type 1, which the retry button
                            // reloads directly.
                            statusLayout.showError(1);
                        } else {
                            statusLayout.showContent();
                            page--;
                        }
                        refreshHelper.stopRefreshOrLoad();
                    }
                });
        } else {
            if (page == 1) {
                // Type 0 makes the retry button open the wireless settings instead of reloading.
                statusLayout.showError(0);
            } else {
                statusLayout.showContent();
                page--;
            }
            refreshHelper.stopRefreshOrLoad();
        }
    }
}
