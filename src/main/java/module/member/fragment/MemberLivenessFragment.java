/*
 * Shows a paged, pull-to-refresh list of members for one list id passed in the arguments, and
 * opens MemberDetailFragment in the parent fragment when a row is tapped. requestList posts the
 * page number and a page size of 20 as query parameters and the list id as body field "desc", then
 * merges the rows into dataList, which is shared across pages and given to the adapter. page is
 * the only cursor: refresh sets it to 1, load-more raises it, and a failure on a later page lowers
 * it back. A StatusLayoutManager switches between loading, empty, error and content views; its
 * retry button either requests again or opens wireless settings, and onActivityResult requests
 * again on return.
 */
package module.member.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import application.App;

import base.BaseNavFragment;

import com.google.gson.Gson;
import com.lalala.lalala.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortetix.utilone.net.NetManager;

import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.koushikdutta.ion.Ion;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.toast.ToastUtils;
import lib.common.widget.list.binder.ListViewBinder;
import lib.common.widget.list.setup.RecyclerViewSetup;
import lib.common.widget.status.callback.StatusViewCallback;
import lib.common.widget.status.manager.StatusLayoutManager;

import java.util.ArrayList;
import java.util.List;

import module.member.adapter.MemberListAdapter;
import module.member.bean.MemberListBean;

import app.net.ApiUrls;
import app.net.ResponseParser;

import app.refresh.RefreshHelper;

public class MemberLivenessFragment extends BaseNavFragment {
    
    public SmartRefreshLayout memberLivenessFragmentSrl;
    public RecyclerView memberLivenessFragmentRv;
    
    private RefreshHelper refreshHelper;
    private MemberListAdapter adapter;
    private StatusLayoutManager statusLayout;
    /**
     * Holds every page loaded so far; the adapter is handed this same list after each successful
     * page.
     */
    private List<MemberListBean.DataBean> dataList;

    /**
     * 1-based; page 1 decides whether failures and empty results replace the whole view.
     */
    private int page = 1;
    /**
     * Defaults to 0 when no arguments bundle exists.
     */
    private int listId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_member_liveness;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }
    
    @Override
    public void initListeners() {
        // initConfiguration must come first, because requestList uses statusLayout, refreshHelper,
        // dataList and adapter.
        initConfiguration();
        initExtra();
        refreshList();
        bindListeners();
    }

    private void initConfiguration() {
        new RecyclerViewSetup(getContext(), memberLivenessFragmentRv).configure(true, 36, true, false, false);
        
        refreshHelper = new RefreshHelper(memberLivenessFragmentSrl);
        refreshHelper.disableRefreshAndLoad();
        
        dataList = new ArrayList<>();
        adapter = new MemberListAdapter(getContext());
        // The status views wrap the refresh layout, so loading, empty and error views stand in for
        // the list.
        statusLayout = StatusLayoutManager.create(memberLivenessFragmentSrl, new StatusViewCallback() {
            @Override
            public void onRetryViewCreated(View contentView) {
                View retryButton = contentView.findViewById(R.id.statusRetryMb);
                retryButton.setOnClickListener(v -> {
                    // Request and server failures retry at once; with no network the wireless settings open first.
                    if (statusLayout.errorType == 1 || statusLayout.errorType == 2) {
                        requestList(true);
                    } else {
                        // The request code comes from statusLayout so onActivityResult can
                        // recognize the return from settings.
                        startActivityForResult(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS), statusLayout.requestCode);
                    }
                });
            }
        });
        
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The key "MemberLiveness" matches the one newInstance writes.
            listId = bundle.getInt("MemberLiveness");
        }
    }
    
    private void initExtra() {

    }

    private void bindListeners() {
        // A null parent means the tap does nothing; a parent that is not a BaseNavFragment makes
        // the cast throw.
        adapter.setOnItemClickListener((view, memberId) -> {
            BaseNavFragment fragment = (BaseNavFragment) getParentFragment();
            if (fragment != null) {
                fragment.startFragment(MemberDetailFragment.newInstance(memberId));
            }
        });
        
        memberLivenessFragmentSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing the no-more-data flag lets load-more work again after an earlier load
                // reached the end.
                page = 1;
                memberLivenessFragmentSrl.setNoMoreData(false);
                requestList(false);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request; each failure path below lowers it again
                // so the same page is asked for next time.
                page++;
                requestList(false);
            }
        });
    }

    @Override
    public void onResumeAction() {
        
    }
    
    private void refreshList() {
        requestList(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from wireless settings reloads with the loading view whatever resultCode is.
        if (requestCode == statusLayout.requestCode) {
            requestList(true);
        }
    }
    
    /**
     * isFirst only decides whether the loading view is shown; which page is requested comes from
     * the page field.
     */
    private void requestList(boolean isFirst) {
        if (NetManager.isNetworkConnected(activity)) {
            if (isFirst) {
                statusLayout.showLoading();
            }
            LoadBuilder<Builders.Any.B> loadBuilder = Ion.with(this);
            Builders.Any.B request = loadBuilder.load("POST", ApiUrls.MEMBER_LIST);
            request.setTimeout(5000);

            request.setLogging("IonLogging", 1);
            request.setHeader("Authorization", App.getInstance().getAuthHeader());
            request.addQuery("page", String.valueOf(page));
            request.addQuery("page_size", "20");
            // The list id travels as the body field "desc", while paging goes in the query string.
            request.setBodyParameter("desc", String.valueOf(listId));
            request.asJsonObject().setCallback((exception, result) -> {
                if (exception == null) {
                    // Stays null on a non-success code, so finishWithResult then receives a count
                    // of 0.
                    List<MemberListBean.DataBean> dataBeans = null;
                    if (ResponseParser.isSuccessCode(result.toString())) {
                        MemberListBean memberListBean = new Gson().fromJson(result, MemberListBean.class);
                        dataBeans = memberListBean.getData();
                        // An empty page 1 shows the empty view; an empty later page keeps the rows
                        // already shown, and page is not lowered in that case.
                        if (dataBeans == null || dataBeans.size() <= 0) {
                            if (page == 1) {
                                statusLayout.showEmpty();
                            } else {
                                statusLayout.showContent();
                            }
                        } else {
                            refreshHelper.clearIfRefreshing(dataList);
                            // A page-1 retry after a failed refresh replaces the rows as well.
                            if (page == 1) {
                                dataList.clear();
                            }
                            dataList.addAll(dataBeans);
                            statusLayout.showContent();
                            // The adapter gets the whole accumulated list, not only the new page.
                            adapter.setData(dataList);
                            ListViewBinder.bind(memberLivenessFragmentRv, adapter);
                        }
                    } else {
                        if (page == 1) {
                            // Error type 2 marks a non-success code and error type 1 a transport
                            // failure; the retry button requests again directly for both, and
                            // opens settings for type 0.
                            statusLayout.showError(2);
                        } else {
                            statusLayout.showContent();
                            page--;
                        }
                        ToastUtils.show(activity, ResponseParser.getResponseMessage(result.toString()));
                    }
                    // Receives the success flag and the new row count; for example a successful
                    // full page passes true and 20, and a failed code passes false and 0.
                    refreshHelper.finishWithResult(ResponseParser.isSuccessCode(result.toString()), dataBeans != null ? dataBeans.size() : 0);
                } else {
                    if (page == 1) {
                        statusLayout.showError(1);
                    } else {
                        statusLayout.showContent();
                        page--;
                    }
                    // A transport failure only stops the refresh or load indicator, with no row
                    // count.
                    refreshHelper.stopRefreshOrLoad();
                }
            });
        } else {
            // The no-network error replaces the view on page 1; a later page keeps the rows
            // already shown.
            if (page == 1) {
                statusLayout.showError(0);
            } else {
                statusLayout.showContent();
                page--;
            }
            refreshHelper.stopRefreshOrLoad();
        }
    }

    @Override
    public void setupViews(View rootView) {

    }

    @Override
    public void onPauseCleanup() {

    }
    
    /**
     * The list id is stored under "MemberLiveness" and read back in initConfiguration.
     */
    public static MemberLivenessFragment newInstance(int listId) {
        Bundle args = new Bundle();
        args.putInt("MemberLiveness", listId);
        MemberLivenessFragment fragment = new MemberLivenessFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
