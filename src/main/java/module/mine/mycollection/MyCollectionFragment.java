/*
 * Shows the collection as a paged list of 20 rows per request, with pull-to-refresh, load-more and
 * a status layout for loading, empty and error states. initListeners sets up the helpers, sends
 * the first request and then wires the listeners. requestList is the single path for every load,
 * and its callback merges rows into collectionList, which the adapter shares by reference. The
 * page field is shared by the refresh listener, the network check and the callback, and is stepped
 * back when a later page fails. Deleting the last row in the adapter posts an RxBus event that
 * switches this screen to its empty state.
 */
package module.mine.mycollection;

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

import com.google.android.material.appbar.MaterialToolbar;
import com.google.gson.Gson;
import com.lalala.lalala.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortetix.utilone.net.NetManager;
import com.tortetix.utilone.rxbus.RxBus;
import com.tortetix.utilone.rxbus.annotation.Subscribe;
import com.tortetix.utilone.rxbus.annotation.Tag;
import com.tortetix.utilone.rxbus.thread.EventThread;

import app.toast.ToastUtils;
import lib.common.widget.list.binder.ListViewBinder;
import lib.common.widget.list.setup.RecyclerViewSetup;
import lib.common.widget.status.callback.StatusViewCallback;
import lib.common.widget.status.manager.StatusLayoutManager;

import com.koushikdutta.ion.Ion;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import module.mine.mycollection.adapter.CollectionListAdapter;
import module.mine.mycollection.bean.CollectionListBean;
import module.mine.mycollection.fragment.CollectionDetailFragment;

import app.refresh.RefreshHelper;

/**
 * 我的收藏
 */
public class MyCollectionFragment extends BaseNavFragment {

    /**
     * The three view fields are assigned by MyCollectionFragment_ViewBinding from the inflated
     * layout; the code below reads them without null checks.
     */
    public MaterialToolbar myCollectionFragmentMt;
    public RecyclerView myCollectionFragmentRv;
    public SmartRefreshLayout myCollectionFragmentSrl;
    public CollectionListAdapter adapter;
    public List<CollectionListBean.DataBean> collectionList;
    public RefreshHelper refreshHelper;
    /**
     * 1-based number of the page being requested or last loaded; page 1 means the list is replaced
     * rather than appended to.
     */
    public int page = 1;
    public StatusLayoutManager statusLayout;

    public static MyCollectionFragment newInstance() {
        Bundle args = new Bundle();
        MyCollectionFragment fragment = new MyCollectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        // Registration happens here each time the layout id is requested. It is paired with the
        // unregister in onDestroyView, so the RxBus subscriber below only receives events while
        // the view exists.
        RxBus.get().register(this);
        return R.layout.fragment_my_collection;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        // The order matters: initConfiguration creates the adapter, list, status layout and
        // refresh helper that loadData and setListeners use, so calling either of them first would
        // hit null fields.
        initConfiguration();
        initPresenter();
        loadData();
        setListeners();
    }

    public final void initPresenter() {

    }

    @Override
    public void initData() {

    }

    public final void setListeners() {
        myCollectionFragmentMt.setNavigationOnClickListener(v -> activity.onBackPressed());
        // The adapter's row click hands the tapped bean to a new detail fragment.
        adapter.setOnItemClickListener((view, object) -> startFragment(CollectionDetailFragment.newInstance(object)));
        myCollectionFragmentSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts from page 1. Loading more advances page before the request,
                // so page always holds the page being fetched.
                // A load-more that fails steps it back.
                page = 1;
                myCollectionFragmentSrl.setNoMoreData(false);
                requestList(false);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                requestList(false);
            }
        });
    }

    public final void loadData() {
        requestList(true);
    }

    /**
     * When loading is true, the loading status view is shown first; refresh and load-more pass
     * false. With no network no request is sent: the first load shows status 0, while a refresh or
     * load-more keeps the rows shown and stops its indicator.
     */
    public final void requestList(boolean loading) {
        if (!NetManager.isNetworkConnected(activity)) {
            if (!loading) {
                // The rows stay, so the next load-more asks for the page after those shown.
                page = Math.max(1, (collectionList.size() + 19) / 20);
                refreshHelper.stopRefreshOrLoad();
                return;
            }
            // Status 0 marks no network; its retry button opens the wireless settings instead of
            // retrying.
            statusLayout.showError(0);
        } else {
            if (loading) {
                statusLayout.showLoading();
            }
            Ion.with(this)
                    .load("GET", ApiUrls.COLLECTION_LIST)
                    .setTimeout(5000)
                    .setLogging("IonLogging", 1)
                    .setHeader("Authorization", App.getInstance().getAuthHeader())
                    .addQuery("page", String.valueOf(page))
                    .addQuery("page_size", "20")
                    .asJsonObject()
                    .setCallback((e, response) -> {
                        if (e == null) {
                            List<CollectionListBean.DataBean> list = null;
                            // isSuccessCode and getResponseMessage read the JSON text of the
                            // response, so the object is turned into a string for each check.
                            if (ResponseParser.isSuccessCode(response.toString())) {//返回正常
                                CollectionListBean bean = new Gson().fromJson(response, CollectionListBean.class);
                                list = bean.getData();
                                if (list != null && list.size() > 0) {
                                    // A first page replaces all rows, which also covers a refresh
                                    // after deletions; later pages are appended.
                                    if (page == 1) {
                                        collectionList.clear();
                                    }
                                    collectionList.addAll(list);
                                    statusLayout.showContent();
                                    // The adapter receives the same list instance, so rows it
                                    // deletes are removed from collectionList too.
                                    adapter.setData(collectionList);
                                    ListViewBinder.bind(myCollectionFragmentRv, adapter);
                                } else {
                                    // An empty first page shows the empty view; an empty later
                                    // page keeps the shown rows and leaves page as it is.
                                    if (page == 1) {
                                        statusLayout.showEmpty();
                                    } else {
                                        statusLayout.showContent();
                                    }
                                }
                            } else {//返回不正常
                                if (page == 1) {
                                    statusLayout.showError(2);
                                } else {
                                    statusLayout.showContent();
                                    // The next load-more asks for the failed page again.
                                    page--;
                                }
                                ToastUtils.show(activity, ResponseParser.getResponseMessage(response.toString()));
                            }
                            // The refresh helper gets the success flag and the number of rows
                            // received, which is 0 when the call failed or returned no list.
                            refreshHelper.finishWithResult(ResponseParser.isSuccessCode(response.toString()), list != null ? list.size() : 0);
                        } else {//网络错误或超时
                            if (page == 1) {
                                // Status 1 marks a failed or timed-out request, and its retry
                                // button reloads directly.
                                statusLayout.showError(1);
                            } else {
                                statusLayout.showContent();
                                page--;
                            }
                            refreshHelper.stopRefreshOrLoad();
                        }
                    });
        }
    }

    @Override
    public void setupViews(View view) {
        // The toolbar becomes the activity's action bar with its title hidden.
        activity.setSupportActionBar(myCollectionFragmentMt);
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning true tells the caller that hiding this fragment handled the back press.
        hideFragment();
        return true;
    }

    /**
     * 收藏全部删除后显示空页面
     */
    @Subscribe(
            tags = {
                    @Tag("MyCollectionShowEmpty")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void myCollectionShowEmpty(Integer type) {
        // Only 7, the value the adapter posts after its last row is deleted, switches to the empty
        // view.
        if (type == 7) {
            statusLayout.showEmpty();
        }
    }

    @Override
    public void onPauseCleanup() {

    }

    public final void initConfiguration() {
        new RecyclerViewSetup(getContext(), myCollectionFragmentRv).configure(true, 36, true, false, false);
        refreshHelper = new RefreshHelper(myCollectionFragmentSrl);
        refreshHelper.disableRefreshAndLoad();
        adapter = new CollectionListAdapter(getActivity());
        collectionList = new ArrayList<>();
        statusLayout = StatusLayoutManager.create(myCollectionFragmentSrl, new StatusViewCallback() {
            @Override
            public void onRetryViewCreated(View view) {
                view.findViewById(R.id.statusRetryMb).setOnClickListener(v -> {
                    // 状态 1、2 直接重试，其余（无网络）打开网络设置
                    if (statusLayout.errorType != 1 && statusLayout.errorType != 2) {
                        // The settings screen is started with the status layout's request code so
                        // onActivityResult can recognize its return.
                        startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), statusLayout.requestCode);
                    } else {
                        requestList(true);
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return from the settings screen reloads with the loading view, whatever resultCode
        // holds.
        if (requestCode == statusLayout.requestCode) {
            requestList(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);
    }

    @Override
    public void onResumeAction() {

    }
}
