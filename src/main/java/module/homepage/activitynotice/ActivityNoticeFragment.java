/*
 * Shows a paged list of members for activity notices, lets the user filter it, select rows and
 * send a text message to the selection either on the device or through the server. initListeners
 * builds the helpers and empty lists, fills the filter panel, requests page 1 and only then
 * attaches listeners. loadData posts the current screenCondition with the shared page counter. It
 * appends each page to pageDataList and diffs that list against dataList, the snapshot the adapter
 * last showed. A failed load on a later page moves page back by one. The fragment registers with
 * RxBus in getLayoutId and unregisters in onDestroyView.
 */
package module.homepage.activitynotice;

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

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.koushikdutta.ion.Ion;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import lib.shared.widget.toolbar.helper.ToolbarCollapseHelper;
import lib.common.widget.list.setup.RecyclerViewSetup;
import common.toolkit.widget.recycler.diff.ListDiffCallback;
import lib.common.widget.list.binder.ListViewBinder;
import app.util.widget.list.scroll.ScrollHelper;
import lib.common.widget.status.callback.StatusViewCallback;
import lib.common.widget.status.manager.StatusLayoutManager;
import app.filter.listener.FilterActionListener;
import app.filter.util.FilterBottomSheet;
import lib.toolkit.util.launch.ActivityLauncher;
import app.toast.ToastUtils;
import visibility.VisibilityHelper;

import app.refresh.RefreshHelper;
import app.net.ApiUrls;
import app.net.ResponseParser;

import common.business.bean.screen.ScreenCondition;
import homepage.main.returnvisit.ReturnVisitSelectionHandler;
import homepage.main.returnvisit.SendModeDialog;

import java.util.ArrayList;
import java.util.List;

import module.homepage.activitynotice.bean.ActivityNoticeScreenBean;
import module.homepage.adapter.HomepageReturnVisitListAdapter;
import module.homepage.bean.HomepageReturnVisitListBean;
import module.homepage.enumvalue.Classification;
import module.homepage.fragment.HomepageReturnVisitDetailFragment;
import module.homepage.fragment.HomepageReturnVisitSearchFragment;
import module.sms.SmsLocalFragment;
import module.sms.SmsNetworkActivity;

/**
 * 活动通知
 */
public class ActivityNoticeFragment extends BaseNavFragment implements SendModeDialog.SendModeListener {

    public MaterialToolbar activityNoticeFragmentMt;
    public BottomAppBar activityNoticeFragmentBab;
    public CounterFloatingActionButton activityNoticeFragmentCfab;
    public RecyclerView activityNoticeFragmentRv;
    public SmartRefreshLayout activityNoticeFragmentSrl;

    protected ScreenCondition screenCondition;
    private FilterBottomSheet screenFilterPanel;
    private RefreshHelper refreshHelper;

    private ScrollHelper scrollHelper;
    private HomepageReturnVisitListAdapter adapter;
    private StatusLayoutManager statusLayout;
    private SendModeDialog sendModeDialog;
    private ReturnVisitSelectionHandler selectionHandler;

    /**
     * 当前页数
     */
    private int page = 1;
    /**
     * 数据列表
     */
    private List<HomepageReturnVisitListBean.DataBean> dataList;
    /**
     * Holds every row received so far for the current filter and is handed to the adapter on the
     * first bind, while dataList is kept as the previous snapshot so later pages can be diffed
     * against it.
     */
    private List<HomepageReturnVisitListBean.DataBean> pageDataList;

    public static ActivityNoticeFragment newInstance() {
        Bundle args = new Bundle();
        ActivityNoticeFragment fragment = new ActivityNoticeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        // Registering here, not in onCreate, ties the RxBus subscription to the view's lifetime,
        // since onDestroyView unregisters; without it homepageRefreshMember would get no events.
        RxBus.get().register(this);
        return R.layout.fragment_activity_notice;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    /**
     * Order matters: helpers, lists and statusLayout must exist before initRequests calls
     * loadData, and the panel and adapter must exist before setupListeners attaches listeners to
     * them.
     */
    @Override
    public void initListeners() {
        // 初始化adapter helper
        initAdaptersAndHelpers();
        // 额外处理
        initExtra();
        // 发送请求
        initRequests();
        // 初始化监听
        setupListeners();
    }

    /**
     * 初始化筛选器
     */
    private void initScreenFilter() {
        // In each call the number equals the length of the option array (2, 4, 3, 3), and these
        // titles are what onItemChanged later passes to screenCondition.add.
        screenFilterPanel.addSelection("性别", 2, true, new String[]{"男", "女"});
        screenFilterPanel.addSelection("年龄段", 4, true,
                new String[]{"18岁以下", "18～40岁", "40～60岁", "60岁以上"});
        screenFilterPanel.addSelection("消费时间", 3, true,
                new String[]{"1个月以内", "1～3个月", "3～6个月"});
        screenFilterPanel.addSelection("消费次数", 3, true, new String[]{"1次", "2次", "3次"});
        screenFilterPanel.addNames(new String[]{"性别", "年龄段", "消费时间", "消费次数"});
        // 设置adapter
        screenFilterPanel.setupAdapter();
    }

    /**
     * 初始化adapter helper
     */
    private void initAdaptersAndHelpers() {
        // 初始化rv
        RecyclerViewSetup setup = new RecyclerViewSetup(getContext(), activityNoticeFragmentRv);
        setup.configure(true, 36, true, false, false);
        // 滚动helper
        scrollHelper = new ScrollHelper();
        // 筛选面板
        screenFilterPanel = new FilterBottomSheet(getContext());
        // 筛选条件
        screenCondition = new ScreenCondition();
        // 刷新
        refreshHelper = new RefreshHelper(activityNoticeFragmentSrl);
        refreshHelper.disableRefreshAndLoad();
        // 数据列表
        dataList = new ArrayList<>();
        pageDataList = new ArrayList<>();
        // 适配器
        adapter = new HomepageReturnVisitListAdapter(getContext(), scrollHelper, activityNoticeFragmentRv);
        // 加载View
        statusLayout = StatusLayoutManager.create(activityNoticeFragmentSrl, new StatusViewCallback() {
            @Override
            public void onRetryViewCreated(View statusView) {
                // 获取重试按钮
                View statusRetryMb = statusView.findViewById(R.id.statusRetryMb);
                // 为View设置监听
                statusRetryMb.setOnClickListener(v -> {
                    // loadData shows error type 0 when offline, 1 when the request itself fails
                    // and 2 when the server returns a failure code. Types 1 and 2 retry at once,
                    // while type 0 opens the wireless settings, whose return is caught in
                    // onActivityResult by the same requestCode and triggers a reload.
                    if (statusLayout.errorType == 1 || statusLayout.errorType == 2) {
                        // 加载数据
                        loadData(true);
                    } else {
                        // 打开网络设置
                        startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), statusLayout.requestCode);
                    }
                });
            }
        });
        // 发送模式对话框
        sendModeDialog = new SendModeDialog(activity);
        // 选择处理
        selectionHandler = new ReturnVisitSelectionHandler();
    }

    private void initExtra() {

    }

    /**
     * 初始化监听器
     */
    private void setupListeners() {
        // 设置activityNoticeFragmentMt的navigation监听
        activityNoticeFragmentMt.setNavigationOnClickListener(v -> activity.onBackPressed());
        // 设置activityNoticeFragmentMt菜单项监听
        activityNoticeFragmentMt.setOnMenuItemClickListener(item -> {
            // 弹出筛选面板
            screenFilterPanel.show();
            // Any toolbar menu item opens the filter panel; returning true marks the click as
            // handled.
            return true;
        });
        // 设置activityNoticeFragmentBab的navigation监听
        activityNoticeFragmentBab.setNavigationOnClickListener(v -> {
            // 清空选中项
            adapter.clearSelection();
            // Resetting the counter with the selection keeps the badge from showing a stale count
            // the next time the bar appears.
            activityNoticeFragmentCfab.reset();
            // 隐藏底部菜单
            VisibilityHelper.hide(activityNoticeFragmentBab, View.INVISIBLE);
            VisibilityHelper.hide(activityNoticeFragmentCfab, View.INVISIBLE);
            // 设置mainActivity底部导航view可见
            RxBus.get().post("MainActivityBottomNavigationView", 2);
        });
        // 设置activityNoticeFragmentBab的菜单项监听器
        activityNoticeFragmentBab.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.homepageMenuBackToTheTop:
                    scrollHelper.scrollToPosition(activityNoticeFragmentRv, 0, -1);
                    break;
                case R.id.homepageMenuSelectAll:
                    adapter.selectAll();
                    break;
                default:
                    break;
            }
            return true;
        });
        // 设置筛选面板监听
        screenFilterPanel.setListener(new FilterActionListener() {
            @Override
            public void onItemChanged(View bottomSheetView, String title, String value, boolean isSelected) {
                // 添加筛选条件
                screenCondition.add(title, value, isSelected);
            }

            @Override
            public void onEnsure() {
                // 关闭
                screenFilterPanel.dismiss();
                // 数据更新
                if (dataList.size() > 0) {
                    dataList.clear();
                }
                if (pageDataList.size() > 0) {
                    pageDataList.clear();
                }
                // A new filter must start again from the first page, or the next request would ask
                // for a later page of the new result set.
                page = 1;
                // 加载数据
                loadData(true);
            }

            @Override
            public void onReset() {
                // 清空筛选条件
                screenCondition.clear();
                // 刷新面板
                screenFilterPanel.refresh();
            }
        });
        // 设置adapter监听
        adapter.setOnCallListener((view, classification, position, id) -> {
            // 跳转详情页面
            startFragment(HomepageReturnVisitDetailFragment.newInstance(classification, id));
            // The tapped row's position is stored and selection turned off so a later mode 3 event
            // can run handleSelection again.
            selectionHandler.position = position;
            selectionHandler.selectionEnabled = false;
        });
        // 设置adapter选择模式改变监听
        adapter.setOnSelectionChangeListener(selectionMode -> {
            // Value 1 shows the bottom bar and FAB and pads the list bottom by the bar's height so
            // the last row is not hidden. Value 0 hides them, and any other value only updates the
            // counter. For example, a sequence 1, 2, 0 shows the bar, then changes only the badge,
            // then hides the bar.
            if (selectionMode == 1) {
                // 显示底部菜单
                VisibilityHelper.show(activityNoticeFragmentBab);
                VisibilityHelper.show(activityNoticeFragmentCfab);
                // 更新列表padding，底部留出底部菜单的高度
                activityNoticeFragmentRv.setPadding(activityNoticeFragmentRv.getPaddingLeft(), 0, activityNoticeFragmentRv.getPaddingRight(), activityNoticeFragmentBab.getHeight());
            } else if (selectionMode == 0) {
                // 隐藏底部菜单
                VisibilityHelper.hide(activityNoticeFragmentBab, View.INVISIBLE);
                VisibilityHelper.hide(activityNoticeFragmentCfab, View.INVISIBLE);
            }
            // 设置activityNoticeFragmentCfab计数
            activityNoticeFragmentCfab.set(selectionMode);
        });
        // 刷新与加载
        activityNoticeFragmentSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 重置
                page = 1;
                // Clears an earlier "no more data" state so load-more works again after a refresh
                // from page 1.
                activityNoticeFragmentSrl.setNoMoreData(false);
                // 刷新数据
                loadData(false);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; loadData moves it back if that page
                // fails or the network is down.
                page++;
                loadData(false);
            }
        });
        // 发送模式监听
        sendModeDialog.setListener(this);
    }

    /**
     * 发送请求
     */
    private void initRequests() {
        // 初始化筛选器
        initScreenFilter();
        // 请求数据
        loadData(true);
    }

    /**
     * 接收刷新会员事件
     *
     * @param mode 为3时处理
     */
    @Subscribe(tags = @Tag("HomepageRefreshMember"), thread = EventThread.MAIN_THREAD)
    public void homepageRefreshMember(Integer mode) {
        // Only mode 3 is handled. The selectionEnabled check lets handleSelection run once until a
        // row tap or a FAB click sets the flag false again, and nothing happens while no rows are
        // loaded.
        if (mode == 3) {
            if (pageDataList != null && pageDataList.size() > 0) {
                if (selectionHandler.selectionEnabled) {
                    return;
                }
                selectionHandler.selectionEnabled = true;
                selectionHandler.handleSelection(adapter, pageDataList, activityNoticeFragmentCfab, activityNoticeFragmentBab);
            }
        }
    }


    @Override
    public void onLocalSend() {
        // Ids are turned into strings because the next screen takes string lists; mobiles are
        // copied into a new list next to them.
        ArrayList<String> memberListNames = new ArrayList<>(adapter.ids.size());
        for (Integer uid : adapter.ids) {
            memberListNames.add(String.valueOf(uid));
        }
        // 设置数据
        ArrayList<String> memberListMobiles = new ArrayList<>(adapter.mobiles.size());
        memberListMobiles.addAll(adapter.mobiles);
        startFragment(SmsLocalFragment.newInstance(Classification.ACTIVITY_NOTICE.getFlag(), memberListNames, memberListMobiles));
    }

    @Override
    public void onNetworkSend() {
        ArrayList<String> memberListNames = new ArrayList<>(adapter.ids.size());
        for (Integer uid : adapter.ids) {
            memberListNames.add(String.valueOf(uid));
        }
        // 设置数据
        Bundle bundle = new Bundle();
        bundle.putInt("HomepageClassification", Classification.ACTIVITY_NOTICE.getFlag());
        bundle.putStringArrayList("HomepageMemberListIds", memberListNames);
        // 跳转短信群发页面
        ActivityLauncher.start(activity, SmsNetworkActivity.class, bundle);
    }

    @Override
    public void onPauseCleanup() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the wireless settings screen reloads with the full loading view,
        // whatever resultCode it carries.
        if (requestCode == statusLayout.requestCode) {
            loadData(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);
        // Drops this fragment as the dialog's listener, undoing setListener in setupListeners.
        sendModeDialog.clearListener();
    }

    /**
     * 发送请求
     *
     * @param refresh 是否显示加载状态
     */
    private void loadData(boolean refresh) {
        // When offline, no request is made and retry type 0 is shown on page 1.
        if (NetManager.isNetworkConnected(activity)) {
            // Only a full-screen load clears both lists; refresh and load-more keep them so the
            // new page can be diffed against dataList.
            if (refresh) {
                // 显示进度条
                statusLayout.showLoading();
                // A full-screen load shows page 1 afresh: the rows of an earlier list go, not shown twice.
                dataList.clear();
                pageDataList.clear();
            }
            // 创建请求Json
            String requestJson = new GsonBuilder()
                    .serializeNulls()
                    .create()
                    .toJson(new ActivityNoticeScreenBean(screenCondition.sex,
                            screenCondition.ageGroups.size() > 0 ? screenCondition.ageGroups : null,
                            screenCondition.consumptionTime,
                            screenCondition.consumptionCount));
            // 发送请求
            Ion.with(this).load("POST", ApiUrls.ACTIVITY_NOTICE_LIST)
                    .setTimeout(5000)
                    .setLogging("IonLogging", 1)
                    .setHeader("Authorization", App.getInstance().getAuthHeader())
                    .addQuery("page", String.valueOf(page))
                    .addQuery("page_size", "20")
                    .setJsonObjectBody(new JsonParser().parse(requestJson).getAsJsonObject())
                    .asJsonObject()
                    .setCallback((message, result) -> {
                        // Ion passes a null exception on success; a non-null one means the request
                        // itself failed, which is handled in the else branch.
                        if (message == null) {
                            List<HomepageReturnVisitListBean.DataBean> data = null;
                            if (ResponseParser.isSuccessCode(result.toString())) {
                                // 解析数据
                                HomepageReturnVisitListBean list = new Gson().fromJson(result, HomepageReturnVisitListBean.class);
                                data = list.getData();
                                if (data != null && data.size() > 0) {
                                    ToolbarCollapseHelper.setScrollFlags(activityNoticeFragmentMt, 21);
                                    // 有数据
                                    refreshHelper.clearIfRefreshing(pageDataList);
                                    pageDataList.addAll(data);
                                    // 移除进度条
                                    statusLayout.showContent();
                                    // An empty dataList means nothing is bound yet, so the adapter
                                    // gets pageDataList and is attached. Otherwise DiffUtil
                                    // compares the old snapshot with the grown list. For example,
                                    // page 1 brings 20 rows, which are bound, and dataList becomes
                                    // 20. Page 2 brings 20 more, so 20 old rows are diffed against
                                    // 40 and 20 insertions are dispatched.
                                    if (dataList.size() == 0) {
                                        adapter.setDataList(pageDataList);
                                        ListViewBinder.bind(activityNoticeFragmentRv, adapter);
                                    } else {
                                        // 对比基准列表和新获得的列表，获得差异列表
                                        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ListDiffCallback(dataList, pageDataList));
                                        // 将差异分发给adapter
                                        diffResult.dispatchUpdatesTo(adapter);
                                        // 清空基准列表数据
                                        dataList.clear();
                                    }
                                    // Refilled after the diff so dataList again mirrors what the
                                    // adapter shows and serves as the base for the next page.
                                    dataList.addAll(pageDataList);
                                } else {
                                    // 没有数据
                                    if (page == 1) {
                                        statusLayout.showEmpty();
                                    } else {
                                        statusLayout.showContent();
                                    }
                                }
                            } else {
                                // Server failure: on page 1 the error view (type 2) replaces the
                                // list; on later pages the rows already shown stay and page is
                                // rolled back so the next load-more asks for it again.
                                if (page == 1) {
                                    statusLayout.showError(2);
                                } else {
                                    statusLayout.showContent();
                                    page--;
                                }
                                ToastUtils.show(activity, ResponseParser.getResponseMessage(result.toString()));
                            }
                            // The row count is 0 when the call failed or returned no data; both
                            // the success flag and the count go to refreshHelper to finish the
                            // refresh or load-more.
                            refreshHelper.finishWithResult(ResponseParser.isSuccessCode(result.toString()), data != null ? data.size() : 0);
                        } else {
                            // Request failure (timeout or connection error) uses error type 1, so
                            // the retry button reloads instead of opening settings.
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
            // With no network no request is made; on page 1 error type 0 makes the retry button
            // open the wireless settings.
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
    public void onResumeAction() {

    }

    @Override
    public void setupViews(View view) {
        // 初始化activityNoticeFragmentMt菜单项
        activityNoticeFragmentMt.inflateMenu(R.menu.screen_menu);
        // 初始化activityNoticeFragmentBab菜单项
        activityNoticeFragmentBab.replaceMenu(R.menu.homepage_menu);
        // 初始化activityNoticeFragmentBab的fab对齐方式
        activityNoticeFragmentBab.setFabAlignmentMode(BottomAppBar.FAB_ALIGNMENT_MODE_END);
    }

    @Override
    public boolean onBackPressed() {
        // 处于选择模式
        if (adapter.isSelecting) {
            // 清空选中项
            adapter.clearSelection();
            // 隐藏底部菜单
            VisibilityHelper.hide(activityNoticeFragmentBab, View.INVISIBLE);
            VisibilityHelper.hide(activityNoticeFragmentCfab, View.INVISIBLE);
            // 设置mainActivity底部导航view可见
            RxBus.get().post("MainActivityBottomNavigationView", 2);
        } else {
            // 关闭页面
            popFragment();
        }
        return true;
    }

    /**
     * Called by the click listeners that ActivityNoticeFragment_ViewBinding attaches to the FAB
     * and the search view.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activityNoticeFragmentCfab:
                // 显示发送模式选择对话框
                sendModeDialog.showSendModeDialog();
                // Clearing the flag here lets the next mode 3 event in homepageRefreshMember run
                // handleSelection again.
                selectionHandler.selectionEnabled = false;
                break;
            case R.id.activityNoticeFragmentDctvSearch:
                // 跳转搜索页面
                startFragment(HomepageReturnVisitSearchFragment.newInstance(Classification.ACTIVITY_NOTICE.getFlag()));
                break;
            default:
                break;
        }
    }
}
