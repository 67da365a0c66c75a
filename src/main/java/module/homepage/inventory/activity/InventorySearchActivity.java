/*
 * Runs an inventory search by keyword and keeps past keywords as checkable chips. Submitting a
 * keyword from the keyboard's search action saves it to the history if it is new, resets page to 1
 * and calls loadData. loadData POSTs the keyword with the page number and a page size of 20, then
 * fills the list through the adapter or, on response code 4210, opens NotInventoryListActivity
 * with the results. Pull-to-refresh and load-more reuse loadData through the shared page counter,
 * and searchResults and loadedResults hold what the adapter shows. buildSearchChips in
 * initStatusBar reads searchHistory, so initListeners must already have created it.
 */
package module.homepage.inventory.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import application.App;

import base.BaseActivity;

import butterknife.ButterKnife;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.Gson;
import com.lalala.lalala.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.toolkit.library.jellytoolbar.listener.JellyToolbarListener;
import lib.common.widget.list.setup.RecyclerViewSetup;
import common.toolkit.widget.recycler.diff.ListDiffCallback;
import lib.common.widget.list.binder.ListViewBinder;
import lib.common.widget.status.callback.StatusViewCallback;
import lib.common.widget.status.manager.StatusLayoutManager;
import lib.toolkit.util.launch.ActivityLauncher;
import keyboard.KeyboardUtil;
import app.mmkv.MmkvHolder;
import app.toast.ToastUtils;
import visibility.VisibilityHelper;
import com.tortetix.library.jellytoolbar.widget.JellyToolbar;
import com.tortetix.utilone.net.NetManager;

import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.koushikdutta.ion.Ion;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.inventory.scan.InventoryCorrectionPresenter;
import app.inventory.scan.InventorySearchHistory;
import app.net.ApiUrls;
import app.net.ResponseParser;
import app.refresh.RefreshHelper;

import java.util.ArrayList;
import java.util.List;

import module.homepage.inventory.adapter.AlreadyInventoryListAdapter;
import module.homepage.inventory.bean.AlreadyInventoryListBean;
import module.homepage.inventory.bean.NotInventoryListBean;
import module.homepage.inventory.database.InventorySearchRecordTable;

/**
 * 盘点查询
 */
public class InventorySearchActivity extends BaseActivity {
    public JellyToolbar inventorySearchActivityJt;
    public RecyclerView inventorySearchActivityRv;
    public SmartRefreshLayout inventorySearchActivitySrl;
    public ChipGroup inventorySearchActivityCg;
    public LinearLayout inventorySearchActivityLl;
    public MaterialToolbar toolbar;
    public AppCompatEditText searchEditText;
    public RefreshHelper refreshHelper;
    /**
     * The rows the adapter last showed. It is the old side of each DiffUtil comparison and is
     * replaced by a copy of loadedResults after every non-empty page.
     */
    public List<AlreadyInventoryListBean.DataBean> searchResults;
    /**
     * Accumulates every page of the current search. It is cleared by a full-screen load and when
     * the refresh helper reports a refresh, so load-more appends.
     */
    public List<AlreadyInventoryListBean.DataBean> loadedResults;
    public AlreadyInventoryListAdapter adapter;
    public StatusLayoutManager statusLayout;
    public InventorySearchHistory searchHistory;
    /**
     * The text sent as the "search" body parameter. It is set only on submit, so refresh and
     * load-more keep querying the last submitted keyword even if the field has changed.
     */
    public String keyword;
    public InventoryCorrectionPresenter presenter;
    /**
     * The toolbar's own back button never finishes the activity. With the panel showing and the
     * field empty, it only collapses the toolbar.
     */
    public JellyToolbarListener jellyListener = new JellyToolbarListener() {
        @Override
        public void onBackClick() {
            if (inventorySearchActivityLl.getVisibility() == View.GONE) {
                VisibilityHelper.show(inventorySearchActivityLl);
            } else {
                if (TextUtils.isEmpty(searchEditText.getText())) {
                    inventorySearchActivityJt.collapse();
                } else {
                    searchEditText.getText().clear();
                }
            }
        }

        @Override
        public void onStartClose() {
            super.onStartClose();
            KeyboardUtil.hideKeyboard(InventorySearchActivity.this, searchEditText);
        }

        @Override
        public void onEndOpen() {
            super.onEndOpen();
            KeyboardUtil.showKeyboard(InventorySearchActivity.this, searchEditText);
        }
    };
    /**
     * Page number, counted from 1. Load-more increments it before the request, submit and refresh
     * reset it to 1, and a failed later page decrements it back.
     */
    public int page = 1;

    @Override
    public void onUnhandledBackPressed() {
        if (inventorySearchActivityLl.getVisibility() == View.GONE) {
            VisibilityHelper.show(inventorySearchActivityLl);
        } else {
            if (TextUtils.isEmpty(searchEditText.getText())) {
                if (inventorySearchActivityJt.isExpanded()) {
                    // 此时为搜索状态
                    inventorySearchActivityJt.collapse();
                } else {
                    // 此时为默认状态
                    finish();
                }
            } else {
                // 此时输入框有值
                searchEditText.getText().clear();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The only request code handled is the status layout's. The retry button uses it to open
        // the wireless settings, and on return the list reloads with the overlay whatever
        // resultCode is.
        if (requestCode == statusLayout.requestCode) {
            loadData(true);
        }
    }

    @Override
    public void initParams(Bundle bundle) {
        // The layout must be set before ButterKnife.bind, because binding looks up the views by id
        // in it. Until then every bound view field is null.
        setContentView(R.layout.activity_inventory_search);
        ButterKnife.bind(this);
    }

    @Override
    @SuppressLint("InflateParams")
    public void initViews() {
        toolbar = inventorySearchActivityJt.getToolbar();
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.ic_top_back_light_24dp_background);
        }

        if (inventorySearchActivityJt.getTextView() != null) {
            inventorySearchActivityJt.getTextView().setText("搜索");
        }

        // The search field is inflated without a parent, which is why the InflateParams lint check
        // is suppressed, and is then handed to the jelly toolbar as its content.
        searchEditText = (AppCompatEditText) LayoutInflater.from(this)
                .inflate(R.layout.app_compat_edit_text_search, null);
        searchEditText.setHint(R.string.enterTheDrugNameOrBarcode);
        searchEditText.setHintTextColor(ContextCompat.getColor(this, R.color.background));
        inventorySearchActivityJt.setContentView(searchEditText);
        inventorySearchActivityJt.setJellyListener(jellyListener);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        new RecyclerViewSetup(this, inventorySearchActivityRv)
                .configure(true, 36, true, false, false);

        refreshHelper = new RefreshHelper(inventorySearchActivitySrl);
        // Both pull gestures start switched off, before any keyword has been searched.
        refreshHelper.disableRefreshAndLoad();
        searchResults = new ArrayList<>();
        loadedResults = new ArrayList<>();
        // The adapter is not attached here. loadData binds it to the RecyclerView when the first
        // non-empty page arrives.
        adapter = new AlreadyInventoryListAdapter(this);
        statusLayout = StatusLayoutManager
                .create(inventorySearchActivitySrl, new StatusViewCallback() {
                    @Override
                    public void onRetryViewCreated(View statusView) {
                        statusView.findViewById(R.id.statusRetryMb).setOnClickListener(view -> {
                            // Error types 1 and 2, which loadData sets on a request error and on a
                            // non-success response code, retry the load. Any other type, including
                            // 0 from the offline check, opens the wireless settings so
                            // onActivityResult can reload on return.
                            if (statusLayout.errorType != 1 && statusLayout.errorType != 2) {
                                startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS),
                                        statusLayout.requestCode);
                            } else {
                                loadData(true);
                            }
                        });
                    }
                });
        searchHistory = new InventorySearchHistory();
        presenter = new InventoryCorrectionPresenter(this);
    }

    @Override
    public void initStatusBar() {
        buildSearchChips();
    }

    @Override
    public void initAdditional() {
        // The navigation icon follows the same state steps as the system back button.
        toolbar.setNavigationOnClickListener(view -> {
            onUnhandledBackPressed();
        });

        searchEditText.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // Only the search IME action is consumed. Returning false for other actions leaves
            // them to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH && searchEditText.getText() != null) {
                KeyboardUtil.hideKeyboard(InventorySearchActivity.this, searchEditText);
                keyword = searchEditText.getText().toString();
                // A repeated keyword is not stored twice. For a new one the chips are rebuilt and
                // the chip at index 0 is checked, which runs its check listener from
                // buildSearchChips.
                if (!searchHistory.containsRecord(keyword)) {
                    searchHistory.addRecord(keyword);
                    buildSearchChips();
                    Chip chip = (Chip) inventorySearchActivityCg.getChildAt(0);
                    chip.setChecked(true);
                }
                // Every submit reloads with the loading overlay, whether or not the keyword was
                // new.
                // A submit is a new search: it starts again at page 1.
                page = 1;
                // Clearing the no-more-data flag lets load-more run again after an earlier search
                // reached its last page.
                inventorySearchActivitySrl.setNoMoreData(false);
                loadData(true);
                return true;
            }
            return false;
        });

        adapter.setOnItemClickListener((view, bean) -> presenter.showCorrectionDialog(bean));

        inventorySearchActivitySrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 without the loading overlay, so the current rows
                // stay visible while the request runs.
                page = 1;
                inventorySearchActivitySrl.setNoMoreData(false);
                loadData(false);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page advances before the request. loadData moves it back if that page fails
                // or the device is offline.
                page++;
                loadData(false);
            }
        });
    }

    /**
     * 生成搜索记录
     */
    public final void buildSearchChips() {
        // 先清空视图
        inventorySearchActivityCg.removeAllViews();
        // 生成自定义Chip
        for (InventorySearchRecordTable eachRecord : searchHistory.records) {
            // Each chip is inflated with the group for its layout params but not attached, then
            // added explicitly at the end of the loop.
            Chip chip = (Chip) getLayoutInflater().inflate(R.layout.chip_choice,
                    inventorySearchActivityCg, false);
            String recordText = eachRecord.getRecord();
            chip.setText(recordText);
            // The close icon removes both the chip view and the stored record, matching the record
            // by the chip's text.
            chip.setOnCloseIconClickListener(view -> {
                inventorySearchActivityCg.removeView(chip);
                searchHistory.removeRecord(chip.getText().toString());
            });
            // Checking a chip copies its text into the field with the cursor at the end. It
            // expands the toolbar if needed but does not submit a search.
            chip.setOnCheckedChangeListener((button, isChecked) -> {
                if (isChecked) {
                    if (inventorySearchActivityJt.isExpanded()) {
                        KeyboardUtil.showKeyboard(InventorySearchActivity.this, searchEditText);
                    } else {
                        inventorySearchActivityJt.expand();
                    }
                    String buttonText = button.getText().toString();
                    searchEditText.setText(buttonText);
                    searchEditText.setSelection(buttonText.length());
                }
            });
            inventorySearchActivityCg.addView(chip);
        }
    }

    public void onViewClicked(View view) {
        // The clear-history button is the only id handled, and its click is wired in the view
        // binding. With no history, only a toast is shown and the chip group is left unchanged.
        if (view.getId() == R.id.inventorySearchActivityIb) {
            if (searchHistory.records.size() == 0) {
                ToastUtils.show(this, getString(R.string.noHistory));
                return;
            }
            inventorySearchActivityCg.removeAllViews();
            searchHistory.clearRecords();
            ToastUtils.show(this, getString(R.string.searchHistoryCleared));
        }
    }

    /**
     * initFlag true shows the full-screen loading overlay and empties both lists; refresh and
     * load-more pass false. The result either becomes rows in the adapter, an empty or error
     * status, or a jump to NotInventoryListActivity.
     */
    public final void loadData(boolean initFlag) {
        // Any load, including refresh and load-more, hides the history panel. Back brings it back.
        if (inventorySearchActivityLl.getVisibility() == View.VISIBLE) {
            VisibilityHelper.hide(inventorySearchActivityLl, View.GONE);
        }
        // The offline check runs before the request is built, so nothing is fetched and the
        // no-network status shows on page 1.
        if (!NetManager.isNetworkConnected(this)) {
            // Offline on a later page keeps the current rows and undoes the increment. For
            // example, offline load-more from page 2 leaves page at 2 again.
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
            searchResults.clear();
            loadedResults.clear();
        }
        LoadBuilder<Builders.Any.B> httpRequest = Ion.with(this);
        Builders.Any.B requestBuilder = httpRequest.load("POST", ApiUrls.INVENTORY_SEARCH);
        // The request times out after 5000 ms, which reaches the callback as an error.
        requestBuilder.setTimeout(5000);
        requestBuilder.setLogging("IonLogging", 1);
        requestBuilder.setHeader("Authorization", App.getInstance().getAuthHeader());
        // The page goes in the query string with a fixed page_size of 20, and the keyword goes as
        // a form body parameter.
        requestBuilder.addQuery("page", String.valueOf(page));
        requestBuilder.addQuery("page_size", "20");
        requestBuilder.setBodyParameter("search", keyword);
        requestBuilder.asJsonObject().setCallback((error, response) -> {
            if (error == null) {
                List<AlreadyInventoryListBean.DataBean> data = null;
                if (ResponseParser.isSuccessCode(response.toString())) {
                    // A success response with code 4210 is parsed as NotInventoryListBean instead
                    // and handled separately. The early return skips the list update and
                    // finishWithResult below.
                    if (ResponseParser.getResponseCode(response.toString()) == 4210) {
                        handleNotInventoryResponse(response.toString());
                        return;
                    }
                    data = new Gson().fromJson(response, AlreadyInventoryListBean.class).getData();
                    if (data != null && data.size() > 0) {
                        // On a refresh the helper empties loadedResults first, so page 1 replaces
                        // the old rows. On load-more the new page is appended.
                        refreshHelper.clearIfRefreshing(loadedResults);
                        loadedResults.addAll(data);
                        statusLayout.showContent();
                        // An empty snapshot means this is the first page since a clear, so the
                        // adapter gets loadedResults and is bound. Otherwise the diff between the
                        // snapshot and loadedResults is dispatched. For example, 20 shown rows
                        // plus a load-more page of 20 diff as 20 inserts, and searchResults
                        // becomes 40.
                        if (searchResults.size() == 0) {
                            adapter.setData(loadedResults);
                            ListViewBinder.bind(inventorySearchActivityRv, adapter);
                        } else {
                            DiffUtil.calculateDiff(new ListDiffCallback(searchResults, loadedResults))
                                    .dispatchUpdatesTo(adapter);
                            searchResults.clear();
                        }
                        searchResults.addAll(loadedResults);
                    } else {
                        // An empty page 1 shows the empty status. An empty later page keeps the
                        // rows and does not decrement page.
                        if (page == 1) {
                            statusLayout.showEmpty();
                        } else {
                            statusLayout.showContent();
                        }
                    }
                } else {
                    // A non-success code shows error type 2 on page 1 or rolls the page back
                    // otherwise. In both cases the server's message is shown as a toast.
                    if (page == 1) {
                        statusLayout.showError(2);
                    } else {
                        statusLayout.showContent();
                        page--;
                    }
                    ToastUtils.show(this, ResponseParser.getResponseMessage(response.toString()));
                }
                // The helper receives the success flag and the number of rows returned, which is 0
                // when parsing was skipped or data was null.
                refreshHelper.finishWithResult(ResponseParser.isSuccessCode(response.toString()),
                        data != null ? data.size() : 0);
            } else {
                // A transport error, such as the timeout, shows error type 1 on page 1. On later
                // pages it keeps the rows and rolls back the page.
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

    public final void handleNotInventoryResponse(String response) {
        // The parsed list is cast to ArrayList because Bundle.putParcelableArrayList takes that
        // type.
        ArrayList<NotInventoryListBean.DataBean> results = (ArrayList<NotInventoryListBean.DataBean>) new Gson()
                .fromJson(response, NotInventoryListBean.class).getData();
        if (results != null && results.size() > 0) {
            // For a non-empty list, 2 is stored under "InventoryDataSourceType" in the default
            // MMKV store, the list goes in the bundle, and the history panel is shown again for
            // when the user comes back.
            MmkvHolder.getDefault().encode("InventoryDataSourceType", 2);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("InventoryNotInventoryList", results);
            ActivityLauncher.start(this, NotInventoryListActivity.class, bundle);
            if (inventorySearchActivityLl.getVisibility() == View.GONE) {
                VisibilityHelper.show(inventorySearchActivityLl);
            }
        }
        // The empty status is shown whether or not the other screen was launched.
        statusLayout.showEmpty();
    }
}
