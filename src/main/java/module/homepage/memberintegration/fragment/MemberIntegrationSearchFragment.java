/*
 * Searches the current user's integration list by keyword typed into a JellyToolbar field and
 * keeps a chip row of past keywords. The keyboard search action stores the keyword and adds it to
 * MemberIntegrationSearchHistory, rebuilding the chips when it is new. It then calls searchRemote,
 * which hides the history panel and requests the user's list filtered by that keyword. Tapping a
 * result opens MemberIntegrationDetailFragment for that entry. Back handling goes step by step:
 * show history again, clear the text, collapse the toolbar, then close the fragment. setListener
 * relies on toolbar and searchEditText created in setupViews.
 */
package module.homepage.memberintegration.fragment;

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
import com.koushikdutta.ion.Ion;
import com.lalala.lalala.R;
import com.tortetix.library.jellytoolbar.widget.JellyToolbar;
import com.tortetix.utilone.net.NetManager;

import keyboard.KeyboardUtil;
import app.toast.ToastUtils;
import visibility.VisibilityHelper;
import com.toolkit.library.jellytoolbar.listener.JellyToolbarListener;
import lib.common.widget.list.binder.ListViewBinder;
import lib.common.widget.list.setup.RecyclerViewSetup;
import lib.common.widget.status.callback.StatusViewCallback;
import lib.common.widget.status.manager.StatusLayoutManager;

import app.net.ApiUrls;
import app.net.ResponseParser;
import app.homepage.memberintegration.MemberIntegrationSearchHistory;

import java.util.List;

import module.homepage.memberintegration.adapter.MemberIntegrationListAdapter;
import module.homepage.memberintegration.bean.MemberIntegrationListBean;
import module.homepage.memberintegration.database.MemberIntegrationSearchRecordTable;

public class MemberIntegrationSearchFragment extends BaseNavFragment {
    public RecyclerView memberIntegrationSearchFragmentRv;
    public ChipGroup memberIntegrationSearchFragmentCg;
    public LinearLayout memberIntegrationSearchFragmentLl;
    public JellyToolbar memberIntegrationSearchFragmentJt;
    /**
     * Last submitted search text; searchRemote reads it again on every retry.
     */
    public String keyword;
    public MaterialToolbar toolbar;
    public AppCompatEditText searchEditText;
    public StatusLayoutManager statusLayoutManager;
    public MemberIntegrationListAdapter adapter;
    /**
     * Its records list drives the chips, and each add, delete and clear goes through it.
     */
    public MemberIntegrationSearchHistory searchHistory;
    public static MemberIntegrationSearchFragment newInstance() {
        Bundle args = new Bundle();
        MemberIntegrationSearchFragment fragment = new MemberIntegrationSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_member_integration_search;
    }
    @Override
    public void initViews() {
    }
    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
        // initRecycler must come first, because it creates searchHistory and adapter, which
        // initHistory and setListener use.
        initRecycler();
        initFooter();
        initHistory();
        setListener();
    }

    @Override
    public void onResumeAction() {
    }

    @Override
    public void onPauseCleanup() {
    }

    public final void initRecycler() {
        new RecyclerViewSetup(getContext(), memberIntegrationSearchFragmentRv).configure(true, 36, true, false, false);
        // Created before initHistory reads its records to build the chips.
        searchHistory = new MemberIntegrationSearchHistory();
        adapter = new MemberIntegrationListAdapter(getContext());
        // The retry callback reruns searchRemote with the stored keyword rather than reading the
        // field again.
        statusLayoutManager = StatusLayoutManager.create(memberIntegrationSearchFragmentRv, new StatusViewCallback() {
            @Override
            public void onRetryViewCreated(View view) {
                view.findViewById(R.id.statusRetryMb).setOnClickListener(v -> {
                    // Request or server errors search again directly; otherwise the network settings are opened.
                    if (statusLayoutManager.errorType != 1 && statusLayoutManager.errorType != 2) {
                        startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), statusLayoutManager.requestCode);
                    } else {
                        searchRemote();
                    }
                });
            }
        });
    }

    public final void initFooter() {

    }

    public final void initHistoryChips() {
        // Rebuilds from scratch, so calling this after each new record does not duplicate chips.
        memberIntegrationSearchFragmentCg.removeAllViews();
        for (MemberIntegrationSearchRecordTable memberIntegrationSearchRecordTable : searchHistory.records) {
            // Inflated with the group as parent for layout params but not attached; addView below
            // attaches it.
            Chip chip = (Chip) getLayoutInflater().inflate(R.layout.chip_choice, memberIntegrationSearchFragmentCg, false);
            chip.setText(memberIntegrationSearchRecordTable.getRecord());
            // The close icon removes both the chip view and its stored record, matched by the
            // chip's text.
            chip.setOnCloseIconClickListener(v -> {
                memberIntegrationSearchFragmentCg.removeView(chip);
                searchHistory.deleteRecord(chip.getText().toString());
            });
            // Checking a chip only fills the field, with the cursor at the end, expanding the
            // toolbar first if needed; the search waits for the keyboard action.
            chip.setOnCheckedChangeListener((btn, isChecked) -> {
                if (isChecked) {
                    if (!memberIntegrationSearchFragmentJt.isExpanded()) {
                        memberIntegrationSearchFragmentJt.expand();
                    }
                    String e = btn.getText().toString();
                    searchEditText.setText(e);
                    searchEditText.setSelection(e.length());
                }
            });
            memberIntegrationSearchFragmentCg.addView(chip);
        }
    }

    public final void initHistory() {
        initHistoryChips();
    }

    @SuppressLint("InflateParams")
    @Override
    public void setupViews(View rootView) {
        toolbar = memberIntegrationSearchFragmentJt.getToolbar();
        if (toolbar != null) {
            // The back icon is set only when the JellyToolbar exposes a toolbar.
            toolbar.setNavigationIcon(R.drawable.ic_top_back_light_24dp_background);
        }
        if (memberIntegrationSearchFragmentJt.getTextView() != null) {
            memberIntegrationSearchFragmentJt.getTextView().setText("\u641c\u7d22");
        }
        // Inflated with no parent, hence the lint suppression, and handed to the JellyToolbar as
        // its content view.
        searchEditText = (AppCompatEditText) LayoutInflater.from(getContext()).inflate(R.layout.app_compat_edit_text_search, null);
        memberIntegrationSearchFragmentJt.setContentView(searchEditText);
        memberIntegrationSearchFragmentJt.setJellyListener(jellyListener);
    }

    public final void searchRemote() {
        // Results replace the history panel; both back paths bring it back first.
        if (memberIntegrationSearchFragmentLl.getVisibility() == View.VISIBLE) {
            VisibilityHelper.hide(memberIntegrationSearchFragmentLl, View.GONE);
        }
        if (NetManager.isNetworkConnected(activity)) {
            statusLayoutManager.showLoading();
            // Path is base + userId + "/cent/" plus a search query, e.g. user 7 and keyword "abc"
            // gives base + "7/cent/?search=abc".
            Ion.with(this).load("GET", ApiUrls.CENT_BASE + App.getInstance().getUserInfo().getUserId() + "/cent/")
                    .setTimeout(5000)
                    .setLogging("IonLogging", 1)
                    .setHeader("Authorization", App.getInstance().getAuthHeader())
                    .addQuery("search", keyword)
                    .asJsonObject()
                    .setCallback((e, result) -> {
                        // Same outcomes as the detail screen: content or empty on success, error 2
                        // with a toast for a non-success reply, error 1 for a failed request.
                        if (e == null) {
                            if (ResponseParser.isSuccessCode(result.toString())) {
                                final Gson gson = new Gson();
                                MemberIntegrationListBean memberIntegrationListBean = gson.fromJson(result, MemberIntegrationListBean.class);
                                List<MemberIntegrationListBean.DataBean> datas = memberIntegrationListBean.getData();
                                if (datas != null && datas.size() > 0) {
                                    statusLayoutManager.showContent();
                                    adapter.setItems(datas);
                                    ListViewBinder.bind(memberIntegrationSearchFragmentRv, adapter);
                                } else {
                                    statusLayoutManager.showEmpty();
                                }
                            } else {
                                statusLayoutManager.showError(2);
                                ToastUtils.show(activity, ResponseParser.getResponseMessage(result.toString()));
                            }
                        } else {
                            statusLayoutManager.showError(1);
                        }
                    });
        } else {
            // Error 0 means no network, and the retry button then opens wireless settings.
            statusLayoutManager.showError(0);
        }
    }

    public final void setListener() {
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // Only the search action is consumed; other editor actions return false and are handled
        // elsewhere.
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (searchEditText.getText() != null) {
                    keyword = searchEditText.getText().toString();
                    // A repeated keyword is searched again without being stored twice; a new one
                    // rebuilds the chips and checks the first chip, whose listener writes its text
                    // back into the field.
                    if (!searchHistory.containsRecord(keyword)) {
                        searchHistory.addRecord(keyword);
                        initHistoryChips();
                        ((Chip) memberIntegrationSearchFragmentCg.getChildAt(0)).setChecked(true);
                    }
                    searchRemote();
                    return true;
                }
            }
            return false;
        });
        // Tapping a result opens the detail fragment with that entry as its argument.
        adapter.setOnItemClickListener((view, dataBean) -> startFragment(MemberIntegrationDetailFragment.newInstance(dataBean)));
    }

    /**
     * Hides the keyboard as the toolbar starts to close and shows it once the toolbar is fully
     * open; the toolbar's back arrow steps back like onBackPressed but never closes the fragment.
     */
    public JellyToolbarListener jellyListener = new JellyToolbarListener() {
        @Override
        public void onStartClose() {
            super.onStartClose();
            KeyboardUtil.hideKeyboard(activity, searchEditText);
        }

        @Override
        public void onEndOpen() {
            super.onEndOpen();
            KeyboardUtil.showKeyboard(activity, searchEditText);
        }

        @Override
        public void onBackClick() {
            // First shows the hidden history panel, then collapses when the field is empty, and
            // otherwise clears the text.
            if (memberIntegrationSearchFragmentLl.getVisibility() == View.GONE) {
                VisibilityHelper.show(memberIntegrationSearchFragmentLl);
            } else if (TextUtils.isEmpty(searchEditText.getText())) {
                memberIntegrationSearchFragmentJt.collapse();
            } else {
                searchEditText.getText().clear();
            }
        }
    };

    @Override
    public boolean onBackPressed() {
        // Each press undoes one level: show history, clear text, collapse the toolbar, and only
        // then hide the fragment; true is always returned.
        if (memberIntegrationSearchFragmentLl.getVisibility() == View.GONE) {
            VisibilityHelper.show(memberIntegrationSearchFragmentLl);
        } else {
            if (TextUtils.isEmpty(searchEditText.getText())) {
                if (memberIntegrationSearchFragmentJt.isExpanded()) {
                    memberIntegrationSearchFragmentJt.collapse();
                } else {
                    hideFragment();
                }
            } else {
                searchEditText.getText().clear();
            }
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from wireless settings opened by the retry button searches again with the
        // stored keyword.
        if (requestCode == statusLayoutManager.requestCode) {
            searchRemote();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.memberIntegrationSearchFragmentIb:
                // With no records only a toast is shown; otherwise chips and stored records are
                // both cleared so the view and the history stay in step.
                if (searchHistory.records.size() == 0) {
                    ToastUtils.show(activity, getString(R.string.noHistory));
                } else {
                    memberIntegrationSearchFragmentCg.removeAllViews();
                    searchHistory.clearRecords();
                    ToastUtils.show(activity, getString(R.string.searchHistoryCleared));
                }
                break;
        }
    }
}
