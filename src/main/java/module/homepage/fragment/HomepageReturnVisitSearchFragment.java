/*
 * Lets the user search return-visit records of one classification by keyword and open a tapped
 * result in a child detail fragment. Typed keywords are stored per classification and shown as
 * chips; checking a chip copies its text back into the search box. A search hides the history
 * panel, posts the keyword and classification, and switches the status layout between loading,
 * content, empty and three error kinds. Back handling unwinds in steps: show the history panel
 * again, clear the text, collapse the toolbar, and only then hide the fragment.
 */
package module.homepage.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import application.App;

import base.BaseNavFragment;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.Gson;
import com.lalala.lalala.R;
import com.tortetix.library.jellytoolbar.widget.JellyToolbar;
import com.tortetix.utilone.net.NetManager;

import lib.http.client.HttpClient;
import com.toolkit.library.jellytoolbar.listener.JellyToolbarListener;
import lib.common.widget.list.setup.RecyclerViewSetup;
import lib.common.widget.list.binder.ListViewBinder;
import lib.common.widget.status.callback.StatusViewCallback;
import lib.common.widget.status.manager.StatusLayoutManager;

import keyboard.KeyboardUtil;
import visibility.VisibilityHelper;
import app.toast.ToastUtils;
import app.net.ApiUrls;
import app.net.ResponseParser;

import homepage.main.returnvisit.ReturnVisitSearchHistory;
import homepage.main.returnvisit.ReturnVisitSelectionHandler;

import java.util.List;

import module.homepage.adapter.HomepageReturnVisitSearchListAdapter;
import module.homepage.bean.HomepageReturnVisitSearchListBean;
import module.homepage.database.HomepageReturnVisitSearchRecordTable;

public class HomepageReturnVisitSearchFragment extends BaseNavFragment {

    public JellyToolbar homepageReturnVisitSearchFragmentJt;
    public RecyclerView homepageReturnVisitSearchFragmentRv;
    public ChipGroup homepageReturnVisitSearchFragmentCg;
    public LinearLayout homepageReturnVisitSearchFragmentLl;
    public HomepageReturnVisitSearchListAdapter resultAdapter;

    public ReturnVisitSearchHistory searchHistory;
    public StatusLayoutManager stateLayout;
    public ReturnVisitSelectionHandler searchParams;

    public MaterialToolbar toolbar;
    public AppCompatEditText searchEditText;
    /**
     * Read from the arguments and 0 if none were given; it is passed to the history store, the
     * request and the detail fragment.
     */
    public int classification;
    /**
     * Holds the last submitted search and is reused when a failed load is retried.
     */
    public String keyword;

    public JellyToolbarListener jellyListener = new JellyToolbarListener() {
        @Override
        public void onStartClose() { // 关闭搜索框
            super.onStartClose();
            KeyboardUtil.hideKeyboard(activity, searchEditText);
        }

        @Override
        public void onEndOpen() { // 展开搜索框
            super.onEndOpen();
            KeyboardUtil.showKeyboard(activity, searchEditText);
        }

        @Override
        public void onBackClick() { // 返回键
            // Mirrors onBackPressed but stops at collapsing, because the toolbar's own back button
            // never hides the fragment.
            if (homepageReturnVisitSearchFragmentLl.getVisibility() == View.GONE) {
                VisibilityHelper.show(homepageReturnVisitSearchFragmentLl);
            } else {
                if (TextUtils.isEmpty(searchEditText.getText())) {
                    homepageReturnVisitSearchFragmentJt.collapse();
                } else {
                    searchEditText.getText().clear();
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_homepage_return_visit_search;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        // Order matters: initAdapters creates searchHistory, resultAdapter and stateLayout, which
        // the history chips and the listeners use next. setListeners also needs toolbar and
        // searchEditText from setupViews to be set already.
        initAdapters();
        initExtra();
        loadHistory();
        setListeners();
    }

    @Override
    public void onResumeAction() {

    }

    @Override
    public void onPauseCleanup() {

    }

    /**
     * 初始化适配器 布局管理器等
     */
    public final void initAdapters() {
        new RecyclerViewSetup(getContext(), homepageReturnVisitSearchFragmentRv)
                .configure(true, 36, true, false, false);
        Bundle args = getArguments();
        if (args != null) {
            // The key must match the one written in newInstance.
            classification = args.getInt("HomepageClassification");
        }
        searchHistory = new ReturnVisitSearchHistory(classification);
        resultAdapter = new HomepageReturnVisitSearchListAdapter(getContext());
        stateLayout = StatusLayoutManager.create(homepageReturnVisitSearchFragmentRv, new StatusViewCallback() {
            @Override
            public void onRetryViewCreated(View statusRootView) {
                // A retry tap either repeats the search or opens the wireless settings; the
                // settings screen returns through onActivityResult with the same request code.
                statusRootView.findViewById(R.id.statusRetryMb).setOnClickListener(v -> {
                    // 1 and 2 are the load and request failures; anything else means no network
                    if (stateLayout.errorType == 1
                            || stateLayout.errorType == 2) {
                        loadResults();
                    } else {
                        startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS),
                                stateLayout.requestCode);
                    }
                });
            }
        });
        searchParams = new ReturnVisitSelectionHandler();
    }

    public final void initExtra() {

    }

    /***
     * 设置界面监听器
     */
    public final void setListeners() {
        // 点击'返回'返回键
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // 此处'searchEditText'是搜索框 可根据需求来自定义'onEditorAction'输入法的'搜索按钮'
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            // Other editor actions return false, so the input method handles them itself.
            if (actionId == EditorInfo.IME_ACTION_SEARCH && searchEditText.getText() != null) {

                KeyboardUtil.hideKeyboard(activity, searchEditText);

                keyword = searchEditText.getText().toString();

                // A keyword that is already stored skips this block and is searched without
                // changing the history.
                if (!searchHistory.containsRecord(classification, keyword)) { // 不包含此关键词
                    // 新增记录
                    searchHistory.addRecord(classification, keyword);
                    refreshHistoryChips();
                    ((Chip) homepageReturnVisitSearchFragmentCg.getChildAt(0)).setChecked(true);
                }
                loadResults();
                return true;
            }
            return false;
        });

        // The id is the tapped result's member id. The search parameters record
        // the last searched keyword, not the box's current text.
        resultAdapter.setOnItemClickListener((view, id) -> { // 结果条目点击
            // The detail fragment is opened first, then the shared search parameters are updated.
            startChildFragment(HomepageReturnVisitDetailFragment.newInstance(classification, id));
            searchParams.searchActive = true;
            searchParams.searchName = keyword;
            searchParams.selectionEnabled = false;
        });
    }

    /**
     * 加载搜索历史
     */
    public final void loadHistory() {
        refreshHistoryChips();
    }

    /**
     * 刷新搜索记录标签
     */
    public final void refreshHistoryChips() {
        // Clears the group and inflates one chip per stored record; inflating with attachToRoot
        // false leaves the chip unattached until the addView below.
        homepageReturnVisitSearchFragmentCg.removeAllViews();
        for (HomepageReturnVisitSearchRecordTable record : searchHistory.records) {
            final Chip chip = (Chip) getLayoutInflater()
                    .inflate(R.layout.chip_choice, homepageReturnVisitSearchFragmentCg, false);
            chip.setText(record.getRecord());
            // The record is deleted by the chip's text, so the removed chip and the stored record
            // stay in step without a rebuild.
            chip.setOnCloseIconClickListener(v -> { // 单独移除某个历史记录
                homepageReturnVisitSearchFragmentCg.removeView(chip);
                searchHistory.deleteRecord(classification, chip.getText().toString());
            });
            chip.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                // Only a chip becoming checked reacts; unchecking does nothing.
                if (isChecked) {
                    // If the toolbar is already open, onEndOpen will not fire again, so the
                    // keyboard is shown here; otherwise expanding leads to onEndOpen, which shows
                    // it.
                    if (homepageReturnVisitSearchFragmentJt.isExpanded()) {
                        KeyboardUtil.showKeyboard(activity, searchEditText);
                    } else {
                        homepageReturnVisitSearchFragmentJt.expand();
                    }
                    String keyword = compoundButton.getText().toString();
                    searchEditText.setText(keyword);
                    // Puts the cursor after the last character; for the keyword "abc" the
                    // selection index is 3.
                    searchEditText.setSelection(keyword.length());
                }
            });
            homepageReturnVisitSearchFragmentCg.addView(chip);
        }
    }

    /**
     * 加载网络数据
     */
    public final void loadResults() {
        // Results and the history panel share the screen, so the panel is hidden before any load.
        if (homepageReturnVisitSearchFragmentLl.getVisibility() == View.VISIBLE) {
            VisibilityHelper.hide(homepageReturnVisitSearchFragmentLl, View.GONE);
        }

        if (NetManager.isNetworkConnected(activity)) {
            stateLayout.showLoading();
            // POST with a 5000 ms timeout; type carries the classification and search carries the
            // stored keyword.
            HttpClient.with(HomepageReturnVisitSearchFragment.this).load("POST", ApiUrls.returnVisitSearch)
                    .setTimeout(5000).setLogging("IonLogging", 1)
                    .setHeader("Authorization", App.getInstance().getAuthHeader())
                    .addQuery("type", String.valueOf(classification))
                    .addQuery("search", keyword)
                    .asJsonObject().setCallback((exception, response) -> {
                if (exception == null) {
                    // A transport success can still carry a failure code in its body, which leads
                    // to error type 2 and a toast of the server's message.
                    if (ResponseParser.isSuccessCode(response.toString())) {
                        List<HomepageReturnVisitSearchListBean.DataBean> results =
                                new Gson().fromJson(response, HomepageReturnVisitSearchListBean.class).getData();
                        // A null or empty data list shows the empty view instead of an empty list.
                        if (results != null && results.size() > 0) {
                            stateLayout.showContent();
                            resultAdapter.setDataList(results);
                            ListViewBinder.bind(homepageReturnVisitSearchFragmentRv, resultAdapter);
                        } else {
                            stateLayout.showEmpty();
                        }
                    } else {
                        stateLayout.showError(2);
                        ToastUtils.show(activity, ResponseParser.getResponseMessage(response.toString()));
                    }
                } else {
                    // An exception such as a timeout becomes error type 1, which a retry tap
                    // reloads.
                    stateLayout.showError(1);
                }
            });
        } else {
            // Error type 0 is shown without a network, so the retry button opens the wireless
            // settings instead of reloading.
            stateLayout.showError(0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads when returning from the settings screen whatever its result code, so a newly
        // enabled connection is used at once.
        if (requestCode == stateLayout.requestCode) {
            loadResults();
        }
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.homepageReturnVisitSearchFragmentIb) {
            // With no stored records, a toast tells the user that there is nothing to clear.
            if (searchHistory.records.size() == 0) {
                ToastUtils.show(activity, getString(R.string.noHistory));
            } else {
                homepageReturnVisitSearchFragmentCg.removeAllViews();
                // The chip views are removed directly because the history is cleared without
                // calling refreshHistoryChips.
                searchHistory.clearClassification(classification); // 清空所有搜索记录
                ToastUtils.show(activity, getString(R.string.searchHistoryCleared));
            }
        }
    }

    /**
     * Builds the fragment with its classification in the arguments; initAdapters reads it back
     * under the same key.
     */
    public static HomepageReturnVisitSearchFragment newInstance(int classification) {
        Bundle args = new Bundle();
        args.putInt("HomepageClassification", classification);
        HomepageReturnVisitSearchFragment f = new HomepageReturnVisitSearchFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    @SuppressLint("InflateParams")
    public void setupViews(View view) {
        // The toolbar may be null, so the icon and the title are each set only when their view
        // exists.
        toolbar = homepageReturnVisitSearchFragmentJt.getToolbar();
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.ic_top_back_light_24dp_background); // 返回键图标
        }
        if (homepageReturnVisitSearchFragmentJt.getTextView() != null) {
            homepageReturnVisitSearchFragmentJt.getTextView().setText("搜索");
        }

        // 搜索view
        searchEditText = (AppCompatEditText) LayoutInflater.from(getContext())
                .inflate(R.layout.app_compat_edit_text_search, null);
        homepageReturnVisitSearchFragmentJt.setContentView(searchEditText);

        homepageReturnVisitSearchFragmentJt.setJellyListener(jellyListener);
    }

    /**
     * Always returns true, so the back press is consumed. With results shown and "abc" in an
     * expanded box, four presses in turn show the history panel, clear the text, collapse the
     * toolbar and hide the fragment.
     */
    @Override
    public boolean onBackPressed() {
        if (homepageReturnVisitSearchFragmentLl.getVisibility() == View.GONE) {
            VisibilityHelper.show(homepageReturnVisitSearchFragmentLl);
        } else {
            if (TextUtils.isEmpty(searchEditText.getText())) {
                if (homepageReturnVisitSearchFragmentJt.isExpanded()) {
                    homepageReturnVisitSearchFragmentJt.collapse();
                } else {
                    hideFragment();
                }
            } else {
                searchEditText.getText().clear();
            }
        }

        return true;
    }
}
