/*
 * Shows a paged list fetched by GET from the missing-inventory endpoint, 20 rows per page,
 * starting with a full-screen load in initStatusBar. Refresh, load-more and an RxBus event with
 * value 4 reload through the same loadData, which moves the shared page counter. Like the search
 * screen, pendingItems collects every loaded page and items keeps the snapshot the adapter last
 * showed, so later pages are applied as a DiffUtil update. Child clicks in the adapter go to the
 * presenter along with pendingItems and the adapter. The RxBus registration made in initParams is
 * removed in onDestroy.
 */
package module.homepage.inventory.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import application.App;

import base.BaseActivity;

import butterknife.ButterKnife;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.gson.Gson;
import com.lalala.lalala.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import lib.common.widget.list.setup.RecyclerViewSetup;
import common.toolkit.widget.recycler.diff.ListDiffCallback;
import lib.common.widget.list.binder.ListViewBinder;
import lib.common.widget.status.callback.StatusViewCallback;
import lib.common.widget.status.manager.StatusLayoutManager;
import app.toast.ToastUtils;
import com.tortetix.utilone.net.NetManager;
import com.tortetix.utilone.rxbus.RxBus;
import com.tortetix.utilone.rxbus.annotation.Subscribe;
import com.tortetix.utilone.rxbus.annotation.Tag;
import com.tortetix.utilone.rxbus.thread.EventThread;

import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.koushikdutta.ion.Ion;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.inventory.scan.NotInventoryScanPresenter;
import app.net.ApiUrls;
import app.net.ResponseParser;
import app.refresh.RefreshHelper;

import java.util.ArrayList;
import java.util.List;

import module.homepage.inventory.adapter.NotInventoryListAdapter;
import module.homepage.inventory.bean.NotInventoryListBean;

/**
 * 漏盘药品列表
 */
public class MissInventoryListActivity extends BaseActivity {
    public MaterialToolbar missInventoryListActivityMt;
    public RecyclerView missInventoryListActivityRv;
    public SmartRefreshLayout missInventoryListActivitySrl;
    public RefreshHelper refreshHelper;
    /**
     * The snapshot of rows the adapter last showed, used as the old side of each diff.
     */
    public List<NotInventoryListBean.DataBean> items;
    /**
     * Every page loaded since the last clear. It is emptied on a full load and by the refresh
     * helper on a refresh, and it is passed to the presenter on child clicks.
     */
    public List<NotInventoryListBean.DataBean> pendingItems;
    public NotInventoryListAdapter adapter;
    public StatusLayoutManager statusLayout;
    public NotInventoryScanPresenter presenter;
    /**
     * Page number, counted from 1. Load-more increments it before the request, and a failed or
     * offline later page decrements it back.
     */
    public int page = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning from the wireless settings opened by the retry button reloads with the
        // overlay, whatever the result code.
        if (requestCode == statusLayout.requestCode) {
            loadData(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in initParams, so the bus no longer delivers
        // events to a destroyed activity.
        RxBus.get().unregister(this);
    }

    @Subscribe(tags = {@Tag("InventoryRefreshMissInventoryData")}, thread = EventThread.MAIN_THREAD)
    public void inventoryRefreshMissInventoryData(Integer data) {
        // The event is delivered on the main thread. Only the value 4 triggers a reload, and it
        // restarts from page 1 with the overlay; other values are ignored.
        if (data == 4) {
            page = 1;
            missInventoryListActivitySrl.setNoMoreData(false);
            loadData(true);
        }
    }

    @Override
    public void initParams(Bundle bundle) {
        setContentView(R.layout.activity_miss_inventory_list);
        ButterKnife.bind(this);
        // Registration happens after binding, so an event handler that reaches the refresh layout
        // finds it already bound.
        RxBus.get().register(this);
    }

    @Override
    public void initViews() {
        setSupportActionBar(missInventoryListActivityMt);
        if (getSupportActionBar() != null) {
            // 自定义标题
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        new RecyclerViewSetup(this, missInventoryListActivityRv)
                .configure(true, 36, true, false, false);

        // Both pull gestures start off until the helper is told the result of a load.
        refreshHelper = new RefreshHelper(missInventoryListActivitySrl);
        refreshHelper.disableRefreshAndLoad();
        items = new ArrayList<>();
        pendingItems = new ArrayList<>();
        adapter = new NotInventoryListAdapter(this, 0);
        statusLayout = StatusLayoutManager
                .create(missInventoryListActivitySrl, new StatusViewCallback() {
                    @Override
                    public void onRetryViewCreated(View statusView) {
                        statusView.findViewById(R.id.statusRetryMb).setOnClickListener(view -> {
                            // Error types 1 and 2, set on a request error and on a non-success
                            // code, retry the load. Any other type, including 0 when offline,
                            // opens the wireless settings for onActivityResult.
                            if (statusLayout.errorType != 1 && statusLayout.errorType != 2) {
                                startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS),
                                        statusLayout.requestCode);
                            } else {
                                loadData(true);
                            }
                        });
                    }
                });
        presenter = new NotInventoryScanPresenter(this);
    }

    @Override
    public void initStatusBar() {
        // The first load of the screen starts here with the full-screen overlay.
        loadData(true);
    }

    @Override
    public void initAdditional() {
        missInventoryListActivityMt.setNavigationOnClickListener(view -> finish());

        // Forwards the group and child positions, batch and number of the clicked child, together
        // with pendingItems and the adapter.
        adapter.setChildClickListener((view, groupPosition, batches, nestAdapter,
                                       childPosition, batch, number, isScan) ->
                presenter.submitWareNumber(pendingItems, adapter, groupPosition,
                        batches, nestAdapter, childPosition, batch, number));

        missInventoryListActivitySrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 and re-enables load-more, keeping the rows visible
                // instead of showing the overlay.
                page = 1;
                missInventoryListActivitySrl.setNoMoreData(false);
                loadData(false);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                loadData(false);
            }
        });
    }

    /**
     * This follows the same path as the search screen's loading, but with no keyword, no history
     * panel and no branch for a special response code.
     */
    public final void loadData(boolean initFlag) {
        // Offline on page 1 shows error type 0. On a later page the rows stay and the increment is
        // undone.
        if (!NetManager.isNetworkConnected(this)) {
            if (page == 1) {
                statusLayout.showError(0);
            } else {
                statusLayout.showContent();
                page--;
            }
            refreshHelper.stopRefreshOrLoad();
            return;
        }
        if (initFlag) {
            statusLayout.showLoading();
            // A full-screen load shows page 1 afresh: the rows of an earlier list go, not shown twice.
            items.clear();
            pendingItems.clear();
        }
        LoadBuilder<Builders.Any.B> httpRequest = Ion.with(this);
        Builders.Any.B requestBuilder = httpRequest.load("GET", ApiUrls.MISS_INVENTORY_LIST);
        requestBuilder.setTimeout(5000);
        requestBuilder.setLogging("IonLogging", 1);
        requestBuilder.setHeader("Authorization", App.getInstance().getAuthHeader());
        requestBuilder.addQuery("page", String.valueOf(page));
        requestBuilder.addQuery("page_size", "20");
        requestBuilder.asJsonObject().setCallback((error, response) -> {
            if (error == null) {
                List<NotInventoryListBean.DataBean> data = null;
                if (ResponseParser.isSuccessCode(response.toString())) {
                    data = new Gson().fromJson(response, NotInventoryListBean.class).getData();
                    if (data != null && data.size() > 0) {
                        // On a refresh the helper empties pendingItems first, so page 1 replaces
                        // the old rows. On load-more the new page is appended.
                        refreshHelper.clearIfRefreshing(pendingItems);
                        pendingItems.addAll(data);
                        statusLayout.showContent();
                        // The first page after a clear sets and binds the adapter. Later pages
                        // diff the snapshot against pendingItems, so for example 20 rows plus 20
                        // more dispatch as 20 inserts.
                        if (items.size() == 0) {
                            adapter.setData(pendingItems);
                            ListViewBinder.bind(missInventoryListActivityRv, adapter);
                        } else {
                            DiffUtil.calculateDiff(new ListDiffCallback(items, pendingItems))
                                    .dispatchUpdatesTo(adapter);
                            items.clear();
                        }
                        items.addAll(pendingItems);
                    } else {
                        // An empty later page keeps the rows without changing page. Only an empty
                        // page 1 shows the empty status.
                        if (page == 1) {
                            statusLayout.showEmpty();
                        } else {
                            statusLayout.showContent();
                        }
                    }
                } else {
                    if (page == 1) {
                        statusLayout.showError(2);
                    } else {
                        statusLayout.showContent();
                        page--;
                    }
                    ToastUtils.show(this, ResponseParser.getResponseMessage(response.toString()));
                }
                // The helper gets the success flag and the row count, which is 0 when nothing was
                // parsed.
                refreshHelper.finishWithResult(ResponseParser.isSuccessCode(response.toString()),
                        data != null ? data.size() : 0);
            } else {
                if (page == 1) {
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
