/*
 * Searches a paged server list of pharmaceutical knowledge items by a keyword typed into a toolbar
 * SearchView, and keeps each submitted keyword in a local history database that feeds the
 * suggestion dropdown. Submitting resets page to 1 and calls loadPage, which posts the keyword
 * with the page number and a page size of 20. It then replaces or appends to dataList and switches
 * the status layout between loading, content, empty and error views. Refresh, load-more, retry and
 * returning from settings all call loadPage again with the stored keyword, and a failed later page
 * steps page back. Tapping an item opens the detail screen and records its position, so an RxBus
 * event can later flip that item's favourite flag.
 */
package module.study.pharmaceuticalknowledge.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.cursoradapter.widget.CursorAdapter;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.net.ApiUrls;
import app.net.ResponseParser;

import app.refresh.RefreshHelper;

import application.App;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.gson.Gson;
import com.lalala.lalala.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortetix.utilone.net.NetManager;
import com.tortetix.utilone.rxbus.RxBus;
import com.tortetix.utilone.rxbus.annotation.Subscribe;
import com.tortetix.utilone.rxbus.annotation.Tag;
import com.tortetix.utilone.rxbus.thread.EventThread;

import base.ErrorReporter;
import com.koushikdutta.ion.Ion;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import module.search.history.SearchHistoryStore;

import lib.toolkit.util.launch.ActivityLauncher;
import app.toast.ToastUtils;
import lib.common.widget.list.binder.ListViewBinder;
import lib.common.widget.list.setup.RecyclerViewSetup;
import lib.common.widget.status.callback.StatusViewCallback;
import lib.common.widget.status.manager.StatusLayoutManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import module.study.pharmaceuticalknowledge.adapter.ListAndSearchAdapter;
import module.study.pharmaceuticalknowledge.bean.ListAndSearchBean;

public class PharmaceuticalKnowledgeSearchActivity extends BaseActivity {
    //region Variables
    @BindView(R.id.pharmaceuticalKnowledgeSearchActivityMt) MaterialToolbar pharmaceuticalKnowledgeSearchActivityMt;
    @BindView(R.id.pharmaceuticalKnowledgeSearchActivityRv) RecyclerView pharmaceuticalKnowledgeSearchActivityRv;
    @BindView(R.id.pharmaceuticalKnowledgeSearchActivitySrl) SmartRefreshLayout pharmaceuticalKnowledgeSearchActivitySrl;
    private ListAndSearchAdapter adapter;
    private RefreshHelper refreshHelper;
    private StatusLayoutManager statusManager;
    /**
     * Items shown so far across all loaded pages; loadPage clears or appends to it and then hands
     * it to the adapter.
     */
    private List<ListAndSearchBean.DataBean> dataList;
    private SearchHistoryStore historyDb;
    private SearchView searchView;
    private SearchView.SearchAutoComplete searchAutoComplete;
    /**
     * Last submitted query, reused by refresh, load-more, retry and the return from settings.
     */
    private String keyword;
    /**
     * Keyword of the last response with a success code; loadPage compares it with keyword to
     * decide whether a load-more appends or replaces.
     */
    private String previousKeyword;
    /**
     * One-based page index sent with every request; refresh and a new search reset it to 1 and load-more
     * increments it.
     */
    private int page = 1;
    /**
     * Adapter position of the last tapped item, used by the RxBus handler to pick the entry in
     * dataList to update.
     */
    private int clickedPosition;
    //endregion

    //region Overrides
    @Override
    public void initStatusBar() {
    }

    @Override
    public void initParams(Bundle parms) {
        // The layout must be set before ButterKnife.bind, because binding looks up the three
        // @BindView fields in it.
        setContentView(R.layout.activity_pharmaceutical_knowledge_search);
        ButterKnife.bind(this);
        // Registration lets the @Subscribe method below receive events; onDestroy unregisters it.
        RxBus.get().register(this);
    }

    @Override
    public void initViews() {
        setSupportActionBar(pharmaceuticalKnowledgeSearchActivityMt);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
        historyDb = new SearchHistoryStore(this);
        historyDb.initDatabase("PharmaceuticalKnowledgeSearchHistory.db");
        new RecyclerViewSetup(this, pharmaceuticalKnowledgeSearchActivityRv)
                .configure(2, 36, true, false, false);
        refreshHelper = new RefreshHelper(pharmaceuticalKnowledgeSearchActivitySrl);
        refreshHelper.disableRefreshAndLoad();
        adapter = new ListAndSearchAdapter(this);
        dataList = new ArrayList<>();
        // errorType and requestCode on statusManager are read by the retry button and by
        // onActivityResult, so both depend on the value passed to showError in loadPage.
        statusManager = StatusLayoutManager.create(pharmaceuticalKnowledgeSearchActivitySrl, new StatusViewCallback() {
            @Override
            public void onRetryViewCreated(View view) {
                view.findViewById(R.id.statusRetryMb).setOnClickListener(v -> {
                    // Retry types 1 and 2 reload; otherwise the network settings are opened
                    if (statusManager.errorType == 1 || statusManager.errorType == 2) {
                        loadPage(keyword, true);
                    } else {
                        // Launching with statusManager.requestCode lets onActivityResult recognise
                        // the return from settings and reload.
                        startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), statusManager.requestCode);
                    }
                });
            }
        });
        // Until the first search there is nothing to show, so the screen starts on the empty view.
        statusManager.showEmpty();
    }

    @Override
    public void initAdditional() {
        pharmaceuticalKnowledgeSearchActivityMt.setNavigationOnClickListener(view -> {
            // While the search field is showing, the back arrow collapses the search instead of
            // leaving the screen. SearchView has no public close call, so its private
            // onCloseClicked is invoked by reflection. On failure the exception goes to ErrorReporter and
            // the screen stays open.
            if (searchAutoComplete.isShown()) {
                try {
                    searchAutoComplete.setText("");
                    Method method = searchView.getClass().getDeclaredMethod("onCloseClicked");
                    method.setAccessible(true);
                    method.invoke(searchView);
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
            } else {
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        pharmaceuticalKnowledgeSearchActivityMt.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.pharmaceuticalKnowledgeSearchActivityMenuClearSearchHistory) {
                // loadHistory fills historyList before the size check, so the check sees the
                // stored entries and not a stale list.
                historyDb.loadHistory();
                if (historyDb.historyList.size() > 0) {
                    historyDb.clearHistory();
                } else {
                    ToastUtils.show(this, getString(R.string.noHistory));
                }
            }
            // Returning false leaves the click unconsumed for any other menu handling.
            return false;
        });
        adapter.setItemClickListener((view, position, bean) -> {
            Bundle bundle = new Bundle();
            // The bean is passed under this key for the detail screen to read.
            bundle.putSerializable("PharmaceuticalKnowledgeListObject", bean);
            ActivityLauncher.start(PharmaceuticalKnowledgeSearchActivity.this, PharmaceuticalKnowledgeDetailActivity.class, bundle);
            // The position is kept so a favourite change sent back over RxBus updates the right
            // row.
            clickedPosition = position;
        });
        pharmaceuticalKnowledgeSearchActivitySrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // A refresh restarts from page 1, so the no-more-data flag from an earlier last
                // page is reset and load-more works again.
                pharmaceuticalKnowledgeSearchActivitySrl.setNoMoreData(false);
                // isFirstLoad is false, so no full-screen loading view covers the list during a
                // refresh.
                loadPage(keyword, false);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, and every failure branch in loadPage
                // decrements it again.
                page++;
                loadPage(keyword, false);
            }
        });
    }
    //endregion

    //region Initial Setup
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.pharmaceutical_knowledge_search_activity_menu, menu);
        MenuItem item = menu.findItem(R.id.pharmaceuticalKnowledgeSearchActivityMenuSearchView);
        searchView = (SearchView) item.getActionView();
        searchView.onActionViewExpanded();
        searchView.setIconified(true);
        searchView.setSubmitButtonEnabled(true);
        // The ids used here are the appcompat SearchView's internal views; their backgrounds and
        // the edit frame's side margins are removed to restyle the field.
        searchView.findViewById(androidx.appcompat.R.id.search_plate).setBackground(null);
        searchView.findViewById(androidx.appcompat.R.id.submit_area).setBackground(null);
        LinearLayout editorFrame = searchView.findViewById(androidx.appcompat.R.id.search_edit_frame);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) editorFrame.getLayoutParams();
        layoutParams.leftMargin = 0;
        layoutParams.rightMargin = 0;
        editorFrame.setLayoutParams(layoutParams);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                PharmaceuticalKnowledgeSearchActivity.this.keyword = s;
                // A new search always starts from page 1, and isFirstLoad true shows the loading
                // view in place of the old results.
                page = 1;
                loadPage(s, true);
                // The request is asynchronous, so the keyword is saved to history before the
                // response arrives.
                historyDb.saveHistory(s);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Empty text gives a null cursor, so no suggestions show; otherwise
                // historyDb.search supplies the matching history rows.
                Cursor cursor = TextUtils.isEmpty(s) ? null : historyDb.search(s);
                if (searchView.getSuggestionsAdapter() == null) {
                    // The "history" cursor column is mapped onto the single text view of each
                    // suggestion row.
                    String[] data = {"history"};
                    int[] to = {R.id.searchHistoryItemTwoTvName};
                    // The adapter is created once on the first change; later changes only swap the
                    // cursor, and changeCursor closes the old one.
                    CursorAdapter adapter = new SimpleCursorAdapter(PharmaceuticalKnowledgeSearchActivity.this, R.layout.search_history_item_two, cursor, data, to, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
                    searchView.setSuggestionsAdapter(adapter);
                } else {
                    searchView.getSuggestionsAdapter().changeCursor(cursor);
                }
                return false;
            }
        });
        searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
            @Override
            public boolean onSuggestionSelect(int position) {
                return false;
            }

            @Override
            public boolean onSuggestionClick(int position) {
                // The position is used as an index into historyDb.searchResults, so that list must
                // hold the same rows in the same order as the cursor from the last
                // historyDb.search call.
                List<String> queries = historyDb.searchResults;
                // Passing true submits the query, which runs onQueryTextSubmit: the chosen entry
                // is searched and saved to history again.
                searchView.setQuery(queries.get(position), true);
                return false;
            }
        });
        searchAutoComplete = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        searchAutoComplete.setHintTextColor(ContextCompat.getColor(this, R.color.gray));
        searchAutoComplete.setTextColor(ContextCompat.getColor(this, R.color.background));
        searchAutoComplete.setTextSize(13);
        // A threshold of 1 lets suggestions appear after the first typed character.
        searchAutoComplete.setThreshold(1);
        return super.onCreateOptionsMenu(menu);
    }

    @SuppressLint("PrivateApi")
    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // The class check limits the reflective call to an exact MenuBuilder, which declares
        // setOptionalIconsVisible; passing true shows item icons in the overflow menu.
        if (menu != null && menu.getClass() == MenuBuilder.class) {
            try {
                @SuppressLint("DiscouragedPrivateApi") Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", Boolean.TYPE);
                m.setAccessible(true);
                m.invoke(menu, true);
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the settings screen reloads with the loading view, whatever the result
        // code.
        if (requestCode == statusManager.requestCode) {
            loadPage(keyword, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        // changeCursor(null) closes the last suggestion cursor.
        if (searchView != null && searchView.getSuggestionsAdapter() != null) {
            searchView.getSuggestionsAdapter().changeCursor(null);
        }
    }

    @Override
    public void finishPage() {
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
    //endregion

    //region Busses
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("PharmaceuticalKnowledgeRefreshPharmaceutical")})
    public void pharmaceuticalKnowledgeRefreshPharmaceutical(Integer type) {
        // Type 5 marks the tapped item as a favourite and type 6 unmarks it; any other value just
        // redraws the list.
        switch (type) {
            case 5:
                dataList.get(clickedPosition).setFav(true);
                break;
            case 6:
                dataList.get(clickedPosition).setFav(false);
                break;
        }
        adapter.notifyDataSetChanged();
    }
    //endregion

    //region Loaders
    private void loadPage(String sku, final boolean isFirstLoad) {
        // Offline requests are never sent; on page 1 retry type 0 routes the retry button to settings.
        if (NetManager.isNetworkConnected(this)) {
            if (isFirstLoad) {
                statusManager.showLoading();
            }
            // POSTs the keyword as the "sku" body parameter, with page and a fixed page_size of 20
            // as query parameters, the auth header and a 5000 ms timeout.
            Ion.with(this)
                    .load("POST", ApiUrls.PHARMACEUTICAL_KNOWLEDGE_LIST_AND_SEARCH)
                    .setTimeout(5000)
                    .setLogging("IonLogging", 1)
                    .setHeader("Authorization", App.getInstance().getAuthHeader())
                    .addQuery("page", String.valueOf(page))
                    .addQuery("page_size", "20")
                    .setBodyParameter("sku", sku)
                    .asJsonObject()
                    .setCallback((e, response) -> {
                if (e == null) {
                    // This local list shadows the field and stays null when the response lacks a
                    // success code, so finishWithResult then receives a count of 0.
                    List<ListAndSearchBean.DataBean> dataList = null;
                    if (ResponseParser.isSuccessCode(response.toString())) {
                        //noinspection ConstantConditions
                        ListAndSearchBean bean = new Gson().fromJson(response, ListAndSearchBean.class);
                        dataList = bean.getData();
                        if (dataList != null && dataList.size() > 0) {
                            refreshHelper.clearIfRefreshing(this.dataList);
                            // Keep the current items only when loading more for the same keyword
                            boolean needToClear = !((keyword.equals(previousKeyword)
                                    && refreshHelper.isLoading()) || this.dataList.size() <= 0);
                            // Example: keyword "x" has page 1 loaded and a load-more brings page
                            // 2, so previousKeyword equals keyword while loading and the new items
                            // are appended. Submitting "y" makes the keywords differ, so the list
                            // is cleared first. An empty list needs no clear.
                            if (needToClear) {
                                this.dataList.clear();
                            }
                            this.dataList.addAll(dataList);
                            statusManager.showContent();
                            adapter.setDataList(this.dataList);
                            // The adapter is given the same list instance that later RxBus updates
                            // modify, so notifyDataSetChanged shows those changes.
                            ListViewBinder.bind(pharmaceuticalKnowledgeSearchActivityRv, adapter);
                        } else {
                            // No data
                            if (page == 1) {
                                statusManager.showEmpty();
                            } else {
                                // An empty later page keeps the current list on screen without
                                // stepping page back.
                                statusManager.showContent();
                            }
                        }
                        // previousKeyword is updated only after a response with a success code,
                        // with or without items.
                        previousKeyword = keyword;
                    } else {
                        // On a failure code, page 1 shows error type 2, whose retry button
                        // reloads. A later page keeps the list and steps page back: a failed page
                        // 3 sets page to 2, so the next load-more asks for page 3 again.
                        if (page == 1) {
                            statusManager.showError(2);
                        } else {
                            statusManager.showContent();
                            page--;
                        }
                        ToastUtils.show(PharmaceuticalKnowledgeSearchActivity.this, ResponseParser.getResponseMessage(response.toString()));
                    }
                    // Both the success flag and the item count are passed on, so a short or empty
                    // page can end the refresh or load-more.
                    refreshHelper.finishWithResult(ResponseParser.isSuccessCode(response.toString()), dataList != null ? dataList.size() : 0);
                } else {
                    // e is set on a transport failure or timeout; page 1 shows error type 1, whose
                    // retry also reloads.
                    if (page == 1) {
                        statusManager.showError(1);
                    } else {
                        statusManager.showContent();
                        page--;
                    }
                    refreshHelper.stopRefreshOrLoad();
                }
            });
        } else {
            // With no connection, page 1 shows error type 0, whose retry button opens the wireless
            // settings instead of reloading.
            if (page == 1) {
                statusManager.showError(0);
            } else {
                statusManager.showContent();
                page--;
            }
            refreshHelper.stopRefreshOrLoad();
        }
    }
    //endregion
}
