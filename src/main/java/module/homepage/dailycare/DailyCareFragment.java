/*
 * Shows a paged list of members for birthday or festival greetings and lets the user select rows
 * to send them an SMS. initListeners runs setup in order: initWidgets builds the helpers and
 * lists, initFilters adds the filter groups and fetches page 1, then listeners are wired. Every
 * load goes through fetchList. The filter sheet, pull-to-refresh, load-more, the retry button and
 * the settings-screen result all change page, classification or the lists first and then call it.
 * Row selection lives in the adapter, and the send callbacks read its ids and mobiles from there.
 */
package module.homepage.dailycare;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import application.App;

import base.BaseNavFragment;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.gson.Gson;
import com.lalala.lalala.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortetix.library.floatingactionbutton.CounterFloatingActionButton;
import com.tortetix.utilone.net.NetManager;
import com.tortetix.utilone.rxbus.RxBus;
import com.tortetix.utilone.rxbus.annotation.Subscribe;
import com.tortetix.utilone.rxbus.annotation.Tag;
import com.tortetix.utilone.rxbus.thread.EventThread;

import lib.toolkit.util.launch.ActivityLauncher;
import app.toast.ToastUtils;
import visibility.VisibilityHelper;
import lib.common.widget.list.setup.RecyclerViewSetup;
import common.toolkit.widget.recycler.diff.ListDiffCallback;
import lib.common.widget.list.binder.ListViewBinder;
import app.util.widget.list.scroll.ScrollHelper;
import app.filter.listener.FilterActionListener;
import app.filter.util.FilterBottomSheet;
import lib.common.widget.status.callback.StatusViewCallback;
import lib.common.widget.status.manager.StatusLayoutManager;
import lib.shared.widget.toolbar.helper.ToolbarCollapseHelper;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import common.business.bean.screen.ScreenCondition;
import homepage.main.returnvisit.ReturnVisitSelectionHandler;
import homepage.main.returnvisit.SendModeDialog;

import java.util.ArrayList;
import java.util.List;

import module.homepage.adapter.HomepageReturnVisitListAdapter;
import module.homepage.bean.HomepageReturnVisitListBean;
import module.homepage.dailycare.bean.DailyCareScreenBean;
import module.homepage.fragment.HomepageReturnVisitDetailFragment;
import module.homepage.fragment.HomepageReturnVisitSearchFragment;
import module.sms.SmsLocalFragment;
import module.sms.SmsNetworkActivity;

import app.net.ApiUrls;
import app.net.ResponseParser;
import app.refresh.RefreshHelper;

/**
 * Implements SendModeListener so the send-mode dialog reports the user's choice back through
 * onLocalSend or onNetworkSend.
 */
public class DailyCareFragment extends BaseNavFragment implements SendModeDialog.SendModeListener {

    public MaterialToolbar dailyCareFragmentMt;
    public RecyclerView dailyCareFragmentRv;
    public SmartRefreshLayout dailyCareFragmentSrl;
    public BottomAppBar dailyCareFragmentBab;
    public CounterFloatingActionButton dailyCareFragmentCfab;

    public StatusLayoutManager statusLayout;
    public ScrollHelper scrollHelper;
    public HomepageReturnVisitListAdapter adapter;
    /**
     * Copy of the rows last given to the adapter. When it is empty, the next non-empty result
     * binds the adapter afresh instead of diffing.
     */
    public List<HomepageReturnVisitListBean.DataBean> previousList;
    /**
     * Rows of every page fetched so far. The adapter is given this same list object, so later
     * changes to it are dispatched rather than rebound.
     */
    public List<HomepageReturnVisitListBean.DataBean> dataList;
    /**
     * Greeting type passed to the detail, search and SMS screens and sent to the server through
     * screenFilter.selectedIndex.
     */
    public int classification;
    /**
     * Page requested next, starting at 1. Load-more raises it before fetching, and any failure on
     * a later page lowers it again, so the next load-more asks for the same page.
     */
    public int page = 1;
    public RefreshHelper refreshHelper;
    public FilterBottomSheet screenHelper;
    public ScreenCondition screenFilter;
    public SendModeDialog sendModeDialog;       //  本地群发网络群发选择
    /**
     * Its selectionEnabled flag is set when a type-3 event starts selection, and cleared when a
     * row's detail opens or the send dialog is shown.
     */
    public ReturnVisitSelectionHandler selectionHandler;

    public static DailyCareFragment newInstance() {
        Bundle args = new Bundle();
        DailyCareFragment fragment = new DailyCareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        // Registering here lets homepageRefreshMember receive bus events; onDestroyView
        // unregisters.
        RxBus.get().register(this);
        return R.layout.fragment_daily_care;
    }

    @Override
    public void initListeners() {
        // initWidgets must run first, because loadData and setupListeners use the helpers, lists,
        // adapter and status layout it creates.
        initWidgets();
        initViews();
        loadData();
        setupListeners();
    }

    @Override
    public void setupViews(View rootView) {
        dailyCareFragmentMt.inflateMenu(R.menu.screen_menu);
        dailyCareFragmentBab.replaceMenu(R.menu.homepage_menu);
        dailyCareFragmentBab.setFabAlignmentMode(BottomAppBar.FAB_ALIGNMENT_MODE_END);
    }

    public final void initWidgets() {
        RecyclerViewSetup setup = new RecyclerViewSetup(getContext(), dailyCareFragmentRv);
        setup.configure(true, 36, true, false, false);
        // Default classification, kept while the filter has no selectedIndex (birthdays).
        classification = 2;
        scrollHelper = new ScrollHelper();
        screenHelper = new FilterBottomSheet(getContext());
        screenFilter = new ScreenCondition();
        refreshHelper = new RefreshHelper(dailyCareFragmentSrl);
        refreshHelper.disableRefreshAndLoad();
        previousList = new ArrayList<>();
        dataList = new ArrayList<>();
        adapter = new HomepageReturnVisitListAdapter(getContext(), scrollHelper, dailyCareFragmentRv);
        // The status layout wraps the refresh layout and swaps it for loading, empty, error or
        // content views.
        statusLayout = StatusLayoutManager.create(dailyCareFragmentSrl, new StatusViewCallback() {
            @Override
            public void onRetryViewCreated(View customView) {
                customView.findViewById(R.id.statusRetryMb).setOnClickListener(v -> {
                    // States 1 and 2 are request failures and can be retried directly; otherwise open the network settings
                    if (statusLayout.errorType == 1 || statusLayout.errorType == 2) {
                        fetchList(true);
                    } else {
                        // Opened for a result with the status layout's request code, so
                        // onActivityResult refetches when the user returns.
                        startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), statusLayout.requestCode);
                    }
                });
            }
        });
        sendModeDialog = new SendModeDialog(activity);
        selectionHandler = new ReturnVisitSelectionHandler();
    }

    public final void initViews() {

    }

    public final void setupListeners() {
        dailyCareFragmentMt.setNavigationOnClickListener(v -> activity.onBackPressed());
        dailyCareFragmentMt.setOnMenuItemClickListener(item -> {
            screenHelper.show();
            return true;
        });
        // Cancels selection: it clears the adapter's selection, zeroes the counter, hides the bar
        // and counter button, and posts 2 under the MainActivityBottomNavigationView tag.
        dailyCareFragmentBab.setNavigationOnClickListener(v -> {
            adapter.clearSelection();
            dailyCareFragmentCfab.reset();
            VisibilityHelper.hide(dailyCareFragmentBab, View.INVISIBLE);
            VisibilityHelper.hide(dailyCareFragmentCfab, View.INVISIBLE);
            RxBus.get().post("MainActivityBottomNavigationView", 2);
        });
        dailyCareFragmentBab.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.homepageMenuBackToTheTop:
                    scrollHelper.scrollToPosition(dailyCareFragmentRv, 0, -1);
                    break;
                case R.id.homepageMenuSelectAll:
                    adapter.selectAll();
                    break;
                default:
                    break;
            }
            return true;
        });
        screenHelper.setListener(new FilterActionListener() {
            @Override
            public void onItemChanged(View parent, String name, String value, boolean isSelect) {
                // Each toggle in the sheet is only recorded into screenFilter; nothing is fetched
                // until onEnsure.
                screenFilter.add(name, value, isSelect);
            }

            @Override
            public void onEnsure() {
                screenHelper.dismiss();
                // A confirm with no choice (as after reset) lists birthdays, as the server does for
                // a null selectedIndex.
                if (screenFilter.selectedIndex != null) {
                    // The cast expects selectedIndex to hold an Integer when it is not null.
                    classification = (Integer) screenFilter.selectedIndex;
                } else {
                    classification = 2;
                }
                if (previousList.size() > 0) {
                    previousList.clear();
                }
                if (dataList.size() > 0) {
                    dataList.clear();
                }
                // Restarting at page 1 means an empty or failed result shows the full-screen empty
                // or error view, not the old content.
                page = 1;
                fetchList(true);
            }

            @Override
            public void onReset() {
                // Reset clears the recorded choices and redraws the sheet; the list keeps its
                // results until the user confirms.
                screenFilter.clear();
                screenHelper.refresh();
            }
        });
        // Opening a row's detail records its position and clears selectionEnabled, so a later
        // type-3 event can start selection again.
        adapter.setOnCallListener((view, classification, position, memberListId) -> {
            startFragment(HomepageReturnVisitDetailFragment.newInstance(classification, memberListId));
            selectionHandler.position = position;
            selectionHandler.selectionEnabled = false;
        });
        // The first selected row (count 1) shows the bar and counter button and sets the list's
        // bottom padding to the bar's height, so the last rows can scroll clear of it. A count of
        // 0 hides them; every change updates the counter.
        adapter.setOnSelectionChangeListener(totalSelected -> {
            if (totalSelected == 1) {
                VisibilityHelper.show(dailyCareFragmentBab);
                VisibilityHelper.show(dailyCareFragmentCfab);
                dailyCareFragmentRv.setPadding(dailyCareFragmentRv.getPaddingLeft(), 0,
                        dailyCareFragmentRv.getPaddingRight(), dailyCareFragmentBab.getHeight());
            } else if (totalSelected == 0) {
                VisibilityHelper.hide(dailyCareFragmentBab, View.INVISIBLE);
                VisibilityHelper.hide(dailyCareFragmentCfab, View.INVISIBLE);
            }
            dailyCareFragmentCfab.set(totalSelected);
        });
        dailyCareFragmentSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and clears the no-more-data state so load-more works
                // again. Passing false keeps the current rows on screen, with no loading view and
                // no clearing.
                page = 1;
                dailyCareFragmentSrl.setNoMoreData(false);
                fetchList(false);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request; fetchList lowers it again if this page
                // fails.
                page++;
                fetchList(false);
            }
        });
        sendModeDialog.setListener(this);
    }

    public final void loadData() {
        // Filter groups are added once, before the first full-screen fetch.
        initFilters();
        fetchList(true);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResumeAction() {

    }

    @Override
    public void onPauseCleanup() {

    }

    public void releaseResources() {

    }

    /**
     * Called by the view binding for clicks on the counter button and the search view.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dailyCareFragmentCfab:
                sendModeDialog.showSendModeDialog();
                // Clearing the flag lets a later type-3 event start selection again.
                selectionHandler.selectionEnabled = false;
                break;
            case R.id.dailyCareFragmentDctvSearch:
                startFragment(HomepageReturnVisitSearchFragment.newInstance(classification));
                break;
            default:
                break;
        }
    }

    public final void initFilters() {
        // The number in each call matches the number of labels that follow it: 2, 4 and 2.
        screenHelper.addSelection("性别", 2, true, new String[]{"男", "女"});
        screenHelper.addSelection("年龄段", 4, true, new String[]{"18岁以下", "18～40岁", "40～60岁", "60岁以上"});
        screenHelper.addSelection("祝福类型", 2, true, new String[]{"生日祝福", "节日祝福"});
        screenHelper.addNames(new String[]{"性别", "年龄段"});
        screenHelper.putGroup("祝福类型", new String[]{"生日祝福"});
        screenHelper.setupAdapter();
    }

    @Subscribe(tags = {@Tag("HomepageRefreshMember")}, thread = EventThread.MAIN_THREAD)
    public void homepageRefreshMember(Integer type) {
        // Only type 3 is handled. It starts multi-selection unless the list is empty or selection
        // is already on; the flag set here ignores repeat events until it is cleared.
        if (type == 3) {
            if (dataList == null || dataList.size() <= 0) {
                return;
            }
            if (selectionHandler.selectionEnabled) {
                return;
            }
            selectionHandler.selectionEnabled = true;
            selectionHandler.handleSelection(adapter, dataList, dailyCareFragmentCfab, dailyCareFragmentBab);
        }
    }

    @Override
    public void onLocalSend() {
        // The adapter's Integer ids become strings because the SMS screens take string lists; ids
        // 12 and 7 become "12" and "7".
        ArrayList<String> memberListIds = new ArrayList<>(adapter.ids.size());
        for (Integer index : adapter.ids) {
            memberListIds.add(String.valueOf(index));
        }
        ArrayList<String> mobileList = new ArrayList<>(adapter.mobiles.size());
        // Copied into an ArrayList, the type SmsLocalFragment.newInstance is given.
        mobileList.addAll(adapter.mobiles);
        startFragment(SmsLocalFragment.newInstance(classification, memberListIds, mobileList));
    }

    @Override
    public void onNetworkSend() {
        ArrayList<String> memberListIds = new ArrayList<>(adapter.ids.size());
        for (Integer index : adapter.ids) {
            memberListIds.add(String.valueOf(index));
        }
        // Network sending passes only the classification and the ids, under these Bundle keys;
        // mobiles are not sent.
        Bundle bundle = new Bundle();
        bundle.putInt("HomepageClassification", classification);
        bundle.putStringArrayList("HomepageMemberListIds", memberListIds);
        ActivityLauncher.start(activity, SmsNetworkActivity.class, bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code used for the settings screen triggers a full-screen refetch.
        if (requestCode == statusLayout.requestCode) {
            fetchList(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering balances the register in getLayoutId, and clearing the dialog's listener
        // drops its reference to this fragment.
        RxBus.get().unregister(this);
        sendModeDialog.clearListener();
    }

    @Override
    public boolean onBackPressed() {
        // While rows are selected, back cancels selection like the bar's navigation button does;
        // otherwise it pops the fragment. It returns true either way, so back is always consumed
        // here.
        if (adapter.isSelecting) {
            adapter.clearSelection();
            VisibilityHelper.hide(dailyCareFragmentBab, View.INVISIBLE);
            VisibilityHelper.hide(dailyCareFragmentCfab, View.INVISIBLE);
            RxBus.get().post("MainActivityBottomNavigationView", 2);
        } else {
            popFragment();
        }
        return true;
    }

    public final void fetchList(boolean shouldShowLoading) {
        // Error kinds here are 0 for no network, 1 for a transport error and 2 for a server
        // failure code. The retry button refetches for 1 and 2 and opens the wireless settings for
        // 0. On any later page, content stays and the page is stepped back.
        if (NetManager.isNetworkConnected(activity)) {
            if (shouldShowLoading) {
                statusLayout.showLoading();
                // A full-screen load shows page 1 afresh: the rows of an earlier list go, not shown twice.
                previousList.clear();
                dataList.clear();
            }
            GsonBuilder jsonBuilder = new GsonBuilder();
            // With nulls serialized, an unset sex or selectedIndex is sent as JSON null instead of
            // being left out. An empty age-group list is also sent as null.
            jsonBuilder.serializeNulls();
            DailyCareScreenBean params = new DailyCareScreenBean(screenFilter.sex, screenFilter.ageGroups.size() > 0 ? screenFilter.ageGroups : null, screenFilter.selectedIndex);
            String json = jsonBuilder.create().toJson(params);
            LoadBuilder<Builders.Any.B> builder = Ion.with(this);
            // POSTs the filter as the JSON body, with page and a page size of 20 in the query and
            // a 5000 ms timeout.
            builder.load("POST", ApiUrls.DAILY_CARE_LIST)
                    .setTimeout(5000)
                    .setLogging("IonLogging", 1)
                    .setHeader("Authorization", App.getInstance().getAuthHeader())
                    .addQuery("page", String.valueOf(page))
                    .addQuery("page_size", "20")
                    .setJsonObjectBody(new JsonParser().parse(json).getAsJsonObject())
                    .asJsonObject()
                    .setCallback((error, response) -> {
                        // A null error means the request completed; success is then judged by the
                        // code in the response body.
                        if (error == null) {
                            List<HomepageReturnVisitListBean.DataBean> list = null;
                            if (ResponseParser.isSuccessCode(response.toString())) {
                                HomepageReturnVisitListBean bean = new Gson().fromJson(response, HomepageReturnVisitListBean.class);
                                list = bean.getData();
                                // Non-empty pages are appended to dataList. If previousList is
                                // empty, the adapter is bound to dataList. Otherwise DiffUtil
                                // compares the old copy with dataList and dispatches only the
                                // changes. For example, page 1 returns 20 rows and binds. A
                                // load-more then returns 20 more, so 20 rows are diffed against
                                // 40, which gives inserts at 20–39. previousList is then refilled
                                // with all 40.
                                if (list != null && list.size() > 0) {
                                    ToolbarCollapseHelper.setScrollFlags(dailyCareFragmentMt, 21);
                                    refreshHelper.clearIfRefreshing(dataList);
                                    dataList.addAll(list);
                                    statusLayout.showContent();
                                    if (previousList.isEmpty()) {
                                        adapter.setDataList(dataList);
                                        ListViewBinder.bind(dailyCareFragmentRv, adapter);
                                    } else {
                                        ListDiffCallback callback = new ListDiffCallback(previousList, dataList);
                                        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(callback);
                                        diffResult.dispatchUpdatesTo(adapter);
                                        previousList.clear();
                                    }
                                    previousList.addAll(dataList);
                                } else {
                                    // An empty page 1 shows the empty view. An empty later page
                                    // keeps the content, and page is not stepped back.
                                    if (page == 1) {
                                        statusLayout.showEmpty();
                                    } else {
                                        statusLayout.showContent();
                                    }
                                }
                            } else {
                                // A failure code shows error 2 on page 1 and steps the page back
                                // on later pages. In both cases the server's message is toasted.
                                if (page == 1) {
                                    statusLayout.showError(2);
                                } else {
                                    statusLayout.showContent();
                                    page--;
                                }
                                ToastUtils.show(activity, ResponseParser.getResponseMessage(response.toString()));
                            }
                            // Gets the success flag and the row count, which is 0 when the body
                            // failed or had no data list.
                            refreshHelper.finishWithResult(ResponseParser.isSuccessCode(response.toString()), list != null ? list.size() : 0);
                        } else {
                            // A transport failure shows error 1 on page 1 and otherwise keeps
                            // content and steps the page back.
                            if (page == 1) {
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
                statusLayout.showError(0);
            } else {
                statusLayout.showContent();
                page--;
            }
            refreshHelper.stopRefreshOrLoad();
        }
    }
}
