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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tortetix.library.floatingactionbutton.CounterFloatingActionButton;
import com.tortetix.utilone.net.NetManager;
import com.tortetix.utilone.rxbus.RxBus;
import com.tortetix.utilone.rxbus.annotation.Subscribe;
import com.tortetix.utilone.rxbus.annotation.Tag;
import com.tortetix.utilone.rxbus.thread.EventThread;

import common.toolkit.util.jump.ActivityLauncher;
import app.toast.ToastUtils;
import visibility.VisibilityHelper;
import common.toolkit.widget.recycler.configure.RecyclerViewSetup;
import common.toolkit.widget.recycler.diff.ListDiffCallback;
import common.toolkit.widget.recycler.helper.ListViewBinder;
import common.toolkit.widget.recycler.helper.ScrollHelper;
import app.filter.listener.FilterActionListener;
import app.filter.util.FilterBottomSheet;
import common.toolkit.widget.status.callback.StatusViewCallback;
import common.toolkit.widget.status.manager.StatusLayoutManager;
import common.toolkit.widget.toolbar.helper.ToolbarCollapseHelper;

import d.g.a.d_2;
import d.g.a.l_2;
import d.h.b.j_2;
import d.h.b.c0.c_2;
import d.h.b.c0.n_2;
import d.l.a.a.a.i_2;
import d.l.a.a.g.e_2;

import feature.member.screen.filter.ScreenFilter;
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
 * Lists daily care return visits with filtering, paging and multi-select, and sends SMS to the
 * selected members either locally or over the network.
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
    public List<HomepageReturnVisitListBean.DataBean> previousList;
    public List<HomepageReturnVisitListBean.DataBean> dataList;
    public int classification;
    public int page = 1;
    public RefreshHelper refreshHelper;
    public FilterBottomSheet screenHelper;
    public ScreenFilter screenFilter;
    public SendModeDialog presenter;       //  本地群发网络群发选择
    public ReturnVisitSelectionHandler fabController;

    public static DailyCareFragment newInstance() {
        Bundle args = new Bundle();
        DailyCareFragment fragment = new DailyCareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        // Registration here is paired with the unregister in onDestroyView; it makes
        // homepageRefreshMember receive "HomepageRefreshMember" events.
        RxBus.get().register(this);
        return R.layout.fragment_daily_care;
    }

    @Override
    public void initialize() {
        // initData must run first, because loadData and initListeners use the helpers, lists,
        // adapter and status layout it creates.
        initData();
        initViews();
        loadData();
        initListeners();
    }

    @Override
    public void initToolbar(View rootView) {
        dailyCareFragmentMt.inflateMenu(R.menu.screen_menu);
        dailyCareFragmentBab.replaceMenu(R.menu.homepage_menu);
        dailyCareFragmentBab.setFabAlignmentMode(BottomAppBar.FAB_ALIGNMENT_MODE_END);
    }

    public final void initData() {
        RecyclerViewSetup setup = new RecyclerViewSetup(getContext(), dailyCareFragmentRv);
        setup.setup(true, 36, true, false, false);
        // Default classification, kept until the filter supplies a non-null selectedIndex.
        classification = 1;
        scrollHelper = new ScrollHelper();
        screenHelper = new FilterBottomSheet(getContext());
        screenFilter = new ScreenFilter();
        refreshHelper = new RefreshHelper(dailyCareFragmentSrl);
        refreshHelper.disableRefreshAndLoad();
        // An empty previousList tells fetchList to bind the adapter instead of diffing.
        previousList = new ArrayList<>();
        dataList = new ArrayList<>();
        adapter = new HomepageReturnVisitListAdapter(getContext(), scrollHelper, dailyCareFragmentRv);
        statusLayout = StatusLayoutManager.create(dailyCareFragmentSrl, new StatusViewCallback() {
            @Override
            public void onBindView(View customView) {
                customView.findViewById(R.id.statusRetryMb).setOnClickListener(v -> {
                    // States 1 and 2 are request failures and can be retried directly; otherwise open the network settings
                    if (statusLayout.state == 1 || statusLayout.state == 2) {
                        fetchList(true);
                    } else {
                        // The same requestCode is matched in onActivityResult, so returning from
                        // settings triggers a reload.
                        startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), statusLayout.requestCode);
                    }
                });
            }
        });
        presenter = new SendModeDialog(activity);
        fabController = new ReturnVisitSelectionHandler();
    }

    public final void initViews() {

    }

    public final void initListeners() {
        dailyCareFragmentMt.setNavigationOnClickListener(v -> activity.onBackPressed());
        dailyCareFragmentMt.setOnMenuItemClickListener(item -> {
            screenHelper.show();
            return true;
        });
        // Exits selection mode the same way as onBackPressedSupport; keep both in step.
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
                    scrollHelper.scrollTo(dailyCareFragmentRv, 0, -1);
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
                screenFilter.updateFilter(name, value, isSelect);
            }

            @Override
            public void onEnsure() {
                screenHelper.dismiss();
                // selectedIndex is only applied when set, so a confirm with no choice keeps the
                // previous classification.
                if (screenFilter.selectedIndex != null) {
                    classification = (Integer) screenFilter.selectedIndex;
                }
                // Clearing both lists and resetting page makes the next successful response take
                // the first-bind path with fresh data.
                if (previousList.size() > 0) {
                    previousList.clear();
                }
                if (dataList.size() > 0) {
                    dataList.clear();
                }
                page = 1;
                fetchList(true);
            }

            @Override
            public void onReset() {
                screenFilter.clearFilter();
                screenHelper.refresh();
            }
        });
        // The lambda's classification is the adapter's value for the row, not the field. Resetting
        // selectionEnabled lets a later type 3 event start selection again.
        adapter.setOnCallListener((view, classification, position, memberListId) -> {
            startFragment(HomepageReturnVisitDetailFragment.newInstance(classification, memberListId));
            fabController.position = position;
            fabController.selectionEnabled = false;
        });
        adapter.setOnSelectionChangeListener(totalSelected -> {
            // Bars are shown only on the change from 0 to 1 selected. Bottom padding equal to the
            // bar height keeps the last rows from sitting under it.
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
        dailyCareFragmentSrl.a(new e_2() {
            @Override
            public void a(@NonNull i_2 refreshLayout) {
                // Refresh restarts from page 1; load-more asks for the next page. Neither shows
                // the full-screen loading state.
                page = 1;
                dailyCareFragmentSrl.h(false);
                fetchList(false);
            }

            @Override
            public void b(@NonNull i_2 refreshLayout) {
                page++;
                fetchList(false);
            }
        });
        presenter.setListener(this);
    }

    public final void loadData() {
        initFilters();
        fetchList(true);
    }

    @Override
    public void initConfiguration() {

    }

    @Override
    public void initEmpty() {

    }

    @Override
    public void onPauseCleanup() {

    }

    @Override
    public void releaseResources() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dailyCareFragmentCfab:
                presenter.showSendModeDialog();
                // Clearing selectionEnabled lets the next type 3 event run handleSelection again.
                fabController.selectionEnabled = false;
                break;
            case R.id.dailyCareFragmentDctvSearch:
                startFragment(HomepageReturnVisitSearchFragment.newInstance(classification));
                break;
            default:
                break;
        }
    }

    public final void initFilters() {
        // In each group the count matches the number of options: 2, 4 and 2.
        screenHelper.addSelection("性别", 2, true, new String[]{"男", "女"});
        screenHelper.addSelection("年龄段", 4, true, new String[]{"18岁以下", "18～40岁", "40～60岁", "60岁以上"});
        screenHelper.addSelection("祝福类型", 2, true, new String[]{"生日祝福", "节日祝福"});
        screenHelper.addNames(new String[]{"性别", "年龄段"});
        screenHelper.putGroup("祝福类型", new String[]{"生日祝福"});
        screenHelper.setupAdapter();
    }

    /**
     * Handled on the main thread. Only type 3 is acted on, and only when there is data and
     * selection is not already active. selectionEnabled blocks repeat events until an item click
     * or a FAB click clears it.
     */
    @Subscribe(tags = {@Tag("HomepageRefreshMember")}, thread = EventThread.MAIN_THREAD)
    public void homepageRefreshMember(Integer type) {
        if (type == 3) {
            if (dataList == null || dataList.size() <= 0) {
                return;
            }
            if (fabController.selectionEnabled) {
                return;
            }
            fabController.selectionEnabled = true;
            fabController.handleSelection(adapter, dataList, dailyCareFragmentCfab, dailyCareFragmentBab);
        }
    }

    @Override
    public void onLocalSend() {
        // IDs are sent as strings, one for each selected item.
        ArrayList<String> memberListIds = new ArrayList<>(adapter.selectedIds.size());
        for (Integer index : adapter.selectedIds) {
            memberListIds.add(String.valueOf(index));
        }
        ArrayList<String> mobileList = new ArrayList<>(adapter.selectedMobiles.size());
        mobileList.addAll(adapter.selectedMobiles);
        // The local send also needs the mobile numbers; the network send passes only IDs.
        startFragment(SmsLocalFragment.newInstance(classification, memberListIds, mobileList));
    }

    @Override
    public void onNetworkSend() {
        ArrayList<String> memberListIds = new ArrayList<>(adapter.selectedIds.size());
        for (Integer index : adapter.selectedIds) {
            memberListIds.add(String.valueOf(index));
        }
        Bundle bundle = new Bundle();
        // These bundle keys must match what SmsNetworkActivity reads.
        bundle.putInt("HomepageClassification", classification);
        bundle.putStringArrayList("HomepageMemberListIds", memberListIds);
        ActivityLauncher.start(activity, SmsNetworkActivity.class, bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == statusLayout.requestCode) {
            fetchList(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);
        // Detaching the dialog listener stops send callbacks from reaching this fragment after its
        // view is gone.
        presenter.clearListener();
    }

    /**
     * While selecting, back only leaves selection mode. Returning true always consumes the press.
     */
    @Override
    public boolean onBackPressedSupport() {
        HomepageReturnVisitListAdapter adapter = this.adapter;
        if (adapter.inSelectionMode) {
            adapter.clearSelection();
            VisibilityHelper.hide(dailyCareFragmentBab, View.INVISIBLE);
            VisibilityHelper.hide(dailyCareFragmentCfab, View.INVISIBLE);
            RxBus.get().post("MainActivityBottomNavigationView", 2);
        } else {
            pop();
        }
        return true;
    }

    /**
     * State 0 means no connection, and its retry opens settings. State 1 means the request failed
     * and state 2 means the server reported failure; both retry directly. On pages after the
     * first, failures keep the current content.
     */
    public final void fetchList(boolean shouldShowLoading) {
        if (NetManager.isConnected(activity)) {
            if (shouldShowLoading) {
                statusLayout.showLoading();
            }
            d_2 jsonBuilder = new d_2();
            jsonBuilder.b();
            // An empty selection is sent as null, not as an empty list.
            DailyCareScreenBean params = new DailyCareScreenBean(screenFilter.type, screenFilter.selectedItems.size() > 0 ? screenFilter.selectedItems : null, screenFilter.selectedIndex);
            String json = jsonBuilder.a().a(params);
            n_2<c_2> builder = j_2.b(this);
            builder.d("POST", ApiUrls.DAILY_CARE_LIST)
                    .a(5000)
                    .a("IonLogging", 1)
                    .c("Authorization", App.getInstance().getAuthHeader())
                    .a("page", String.valueOf(page))
                    .a("page_size", "20")
                    .a(new l_2().a(json).b())
                    .b()
                    .a((error, response) -> {
                        if (error == null) {
                            List<HomepageReturnVisitListBean.DataBean> list = null;
                            if (ResponseParser.isSuccessCode(response.toString())) {
                                HomepageReturnVisitListBean bean = new Gson().a(response, HomepageReturnVisitListBean.class);
                                list = bean.getData();
                                if (list != null && list.size() > 0) {
                                    ToolbarCollapseHelper.apply(dailyCareFragmentMt, 21);
                                    // On a refresh the old items are dropped first; on load-more
                                    // the new page is appended.
                                    refreshHelper.clearIfRefreshing(dataList);
                                    dataList.addAll(list);
                                    statusLayout.showContent();
                                    // The first data is bound directly. After that, the previous
                                    // snapshot is diffed against the grown list. For example, a
                                    // 20-item list plus a 20-item page gives a 20-vs-40 diff with
                                    // 20 inserts.
                                    if (previousList.isEmpty()) {
                                        adapter.setDataList(dataList);
                                        ListViewBinder.bind(dailyCareFragmentRv, adapter);
                                    } else {
                                        ListDiffCallback callback = new ListDiffCallback(previousList, dataList);
                                        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(callback);
                                        diffResult.dispatchUpdatesTo(adapter);
                                        previousList.clear();
                                    }
                                    // Snapshot of the current list, used as the old side of the
                                    // next diff.
                                    previousList.addAll(dataList);
                                } else {
                                    // No items on page 1 means an empty list; on later pages it
                                    // only means there is no more data.
                                    if (page == 1) {
                                        statusLayout.showEmpty();
                                    } else {
                                        statusLayout.showContent();
                                    }
                                }
                            } else {
                                if (page == 1) {
                                    statusLayout.showState(2);
                                } else {
                                    statusLayout.showContent();
                                }
                                ToastUtils.show(activity, ResponseParser.getResponseMessage(response.toString()));
                            }
                            // The item count is 0 when the server reports failure.
                            refreshHelper.finishWithResult(ResponseParser.isSuccessCode(response.toString()), list != null ? list.size() : 0);
                        } else {
                            if (page == 1) {
                                statusLayout.showState(1);
                            } else {
                                statusLayout.showContent();
                            }
                            // A transport error still has to end the refresh or load animation.
                            refreshHelper.stopRefreshOrLoad();
                        }
                    });
        } else {
            statusLayout.showState(0);
        }
    }
}
