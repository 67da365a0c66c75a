/*
 * Shows the paged member list inside a parent navigation fragment and lets a tap on a row open
 * that member's detail screen. initListeners builds the widgets, sends the first request, and then
 * binds item taps and pull-to-refresh or load-more; all of these end in requestMembers. The page
 * field is state shared by all of them. Refresh resets it to 1, load-more raises it before the
 * request, and any failed or offline load past page 1 lowers it back. Page 1 results replace the
 * rows, later pages append to them, and the status layout switches between loading, content, empty
 * and error views.
 */
package module.member.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.net.ApiUrls;
import app.net.ResponseParser;

import application.App;

import base.BaseNavFragment;

import com.google.gson.Gson;
import com.lalala.lalala.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortetix.utilone.net.NetManager;

import com.koushikdutta.ion.Ion;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import lib.common.widget.list.setup.RecyclerViewSetup;
import lib.common.widget.list.binder.ListViewBinder;
import lib.common.widget.status.callback.StatusViewCallback;
import lib.common.widget.status.manager.StatusLayoutManager;
import app.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import module.member.adapter.MemberListAdapter;
import module.member.bean.MemberListBean;

import app.refresh.RefreshHelper;

/**
 * desc ：会员-整体
 */
public class MemberAllFragment extends BaseNavFragment {

    /**
     * These fields are package-private so MemberAllFragment_ViewBinding can assign the views; they
     * are null before that binding runs and after its unbind.
     */
    RecyclerView memberAllFragmentRv;
    SmartRefreshLayout memberAllFragmentSrl;

    /**
     * Rows gathered across pages; on every successful load the adapter is given this same list.
     */
    private List<MemberListBean.DataBean> list;
    private MemberListAdapter adapter;
    //分页加载
    private int page = 1;
    /**
     * Wraps the refresh layout with loading, content, empty and error views; the retry button
     * reads its errorType and onActivityResult reads its requestCode.
     */
    private StatusLayoutManager layoutManager;
    private RefreshHelper refreshHelper;

    /**
     * The Bundle is empty, so the fragment takes no parameters.
     */
    public static MemberAllFragment newInstance() {
        Bundle args = new Bundle();
        MemberAllFragment fragment = new MemberAllFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_member_all;
    }

    @Override
    public void setupViews(View view) {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    /**
     * The order matters: initWidgets creates list, adapter, refreshHelper and layoutManager, which
     * requestMembers needs, so it must run before loadInitialData.
     */
    @Override
    public void initListeners() {
         /*
          1.绑定用户界面初始化
         */
        initWidgets();
        /*
          2.绑定用户数据初始化
         */
        initExtra();
        /*
          3.加载用户数据
         */
        loadInitialData();
        /*
          4.绑定用户点击交互
         */
        bindListeners();
    }

    @Override
    public void onResumeAction() {

    }

    @Override
    public void onPauseCleanup() {

    }

    /**
     * 绑定用户界面初始化
     */
    private void initWidgets() {
        new RecyclerViewSetup(getContext(), memberAllFragmentRv)
                .configure(true, 36, true, false, false);
        refreshHelper = new RefreshHelper(memberAllFragmentSrl);
        refreshHelper.disableRefreshAndLoad();
        list = new ArrayList<>();
        adapter = new MemberListAdapter(getContext());
        // The retry button re-sends the request when the state is 1 (request error) or 2 (failed
        // response). In any other state, such as 0 (no network), it opens the wireless settings
        // instead, with request code layoutManager.requestCode.
        layoutManager = StatusLayoutManager.create(memberAllFragmentSrl, new StatusViewCallback() {
            @Override
            public void onRetryViewCreated(View view) {
                View statusRetryMb = view.findViewById(R.id.statusRetryMb);
                statusRetryMb.setOnClickListener(v -> {
                    if (layoutManager.errorType == 1 || layoutManager.errorType == 2) {
                        requestMembers(true);
                    } else {
                        startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), layoutManager.requestCode);
                    }
                });
            }
        });
    }


    /**
     * 绑定用户点击交互
     */
    private void bindListeners() {
        // An item tap opens the detail screen through the parent fragment's stack; when this
        // fragment has no parent fragment, the tap does nothing.
        adapter.setOnItemClickListener((view, memberId) -> {
            BaseNavFragment parentFragment = (BaseNavFragment) getParentFragment();
            if (parentFragment != null) {
                parentFragment.startFragment(MemberDetailFragment.newInstance(memberId));
            }
        });
        memberAllFragmentSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                memberAllFragmentSrl.setNoMoreData(false);
                requestMembers(false);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request so the query asks for the next page, and
                // requestMembers lowers it again if that load fails. For example, with page 1
                // shown, load-more asks for page 2; after a failure page is 1 again, so the next
                // load-more asks for page 2 once more.
                page++;
                requestMembers(false);
            }
        });
    }


    /**
     * 绑定用户数据初始化
     */
    private void initExtra() {

    }


    /**
     * 加载用户数据
     */
    private void loadInitialData() {
        requestMembers(true);
    }

    /**
     * Any return under the layout manager's request code reloads page 1 with the loading view,
     * whatever resultCode the settings screen gave.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == layoutManager.requestCode) {
            requestMembers(true);
        }
    }

    /**
     * loadCache is true for the first load, for retry and for the return from settings;
     * pull-to-refresh and load-more pass false, so layoutManager.showLoading() is skipped for them. Each
     * request asks for 20 rows of the current page and times out after 5000 ms.
     */
    private void requestMembers(boolean loadCache) {
        // Connectivity is checked before anything is sent, so the offline branch never reaches
        // Ion.
        if (NetManager.isNetworkConnected(activity)) {
            if (loadCache) {
                layoutManager.showLoading();
            }
            Ion.with(this)
                    .load("GET", ApiUrls.MEMBER_LIST)
                    .setTimeout(5000)
                    .setLogging("IonLogging", 1)
                    .setHeader("Authorization", App.getInstance().getAuthHeader())
                    .addQuery("page", String.valueOf(page))
                    .addQuery("page_size", "20")
                    .asJsonObject()
                    .setCallback((error, response) -> {
                        if (error == null) {
                            List<MemberListBean.DataBean> data = null;
                            // The success check reads the code from the body's string form before
                            // Gson maps the whole object to MemberListBean.
                            if (ResponseParser.isSuccessCode(response.toString())) {
                                data = new Gson().fromJson(response, MemberListBean.class).getData();
                                if (data != null && data.size() > 0) {
                                    refreshHelper.clearIfRefreshing(list);
                                    // A page-1 retry after a failed refresh replaces the rows as well.
                                    if (page == 1) {
                                        list.clear();
                                    }
                                    list.addAll(data);
                                    layoutManager.showContent();
                                    adapter.setData(list);
                                    ListViewBinder.bind(memberAllFragmentRv, adapter);
                                } else {
                                    // An empty result on page 1 calls showEmpty(). On a later page
                                    // the rows already loaded stay, and the normal state showContent() is
                                    // kept.
                                    if (page == 1) {
                                        layoutManager.showEmpty();
                                    } else {
                                        layoutManager.showContent();
                                    }
                                }
                            } else {
                                if (page == 1) {
                                    layoutManager.showError(2);
                                } else {
                                    layoutManager.showContent();
                                    page--;
                                }
                                ToastUtils.show(activity, ResponseParser.getResponseMessage(response.toString()));
                            }
                            // Runs after the view state is set, for success and failure codes
                            // alike; on a failure code data stays null, so the count passed is 0.
                            refreshHelper.finishWithResult(ResponseParser.isSuccessCode(response.toString()), data != null ? data.size() : 0);
                        } else {
                            // Ion reported an error here, such as the 5000 ms timeout, so state 1
                            // is used; a failure code in the body uses state 2 above.
                            if (page == 1) {
                                layoutManager.showError(1);
                            } else {
                                layoutManager.showContent();
                                page--;
                            }
                            // Ends the pending refresh or load-more on the helper without a result
                            // count, since no body came back.
                            refreshHelper.stopRefreshOrLoad();
                        }
                    });
        } else {
            // With no network nothing is requested; on page 1 state 0 makes the retry button open
            // the wireless settings.
            if (page == 1) {
                layoutManager.showError(0);
            } else {
                layoutManager.showContent();
                page--;
            }
            refreshHelper.stopRefreshOrLoad();
        }
    }
}
