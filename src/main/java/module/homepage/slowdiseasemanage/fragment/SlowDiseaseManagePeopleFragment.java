/*
 * Shows a paged list of people for one slow-disease classification, fetched by GET twenty rows per
 * page, and lets the user select rows and send them an SMS either locally or over the network.
 * Setup runs from initListeners in a fixed order: views, helpers and lists are built, page 1 is
 * requested, then listeners are attached. requestData shares page, dataList and oldDataList with
 * the refresh and load-more callbacks, which move page forward or reset it, while failures on
 * later pages step it back. RxBus registration in getLayoutId is paired with unregistering in
 * onDestroyView.
 */
package module.homepage.slowdiseasemanage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import application.App;

import base.BaseNavFragment;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.gson.Gson;
import com.koushikdutta.ion.Ion;
import com.lalala.lalala.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tortetix.library.floatingactionbutton.CounterFloatingActionButton;
import com.tortetix.utilone.net.NetManager;
import com.tortetix.utilone.rxbus.RxBus;
import com.tortetix.utilone.rxbus.annotation.Subscribe;
import com.tortetix.utilone.rxbus.annotation.Tag;
import com.tortetix.utilone.rxbus.thread.EventThread;

import lib.toolkit.util.launch.ActivityLauncher;
import app.toast.ToastUtils;
import visibility.VisibilityHelper;
import common.toolkit.widget.recycler.diff.ListDiffCallback;
import lib.common.widget.list.binder.ListViewBinder;
import app.util.widget.list.scroll.ScrollHelper;
import lib.common.widget.list.setup.RecyclerViewSetup;
import lib.common.widget.status.callback.StatusViewCallback;
import lib.common.widget.status.manager.StatusLayoutManager;

import app.refresh.RefreshHelper;

import app.net.ApiUrls;
import app.net.ResponseParser;

import homepage.main.returnvisit.ReturnVisitSelectionHandler;
import homepage.main.returnvisit.SendModeDialog;

import java.util.ArrayList;
import java.util.List;

import module.homepage.adapter.HomepageReturnVisitListAdapter;
import module.homepage.bean.HomepageReturnVisitListBean;
import module.homepage.enumvalue.Classification;
import module.homepage.fragment.HomepageReturnVisitDetailFragment;
import module.homepage.slowdiseasemanage.SlowDiseaseManageFragment;
import module.sms.SmsLocalFragment;
import module.sms.SmsNetworkActivity;

public class SlowDiseaseManagePeopleFragment extends BaseNavFragment implements SendModeDialog.SendModeListener {

    public SendModeDialog sendModeDialog;
    /**
     * dataList holds every row loaded so far and, once bound, backs the adapter; oldDataList is a
     * copy of what was last shown, used as the "before" side of each DiffUtil pass.
     */
    public List<HomepageReturnVisitListBean.DataBean> dataList, oldDataList;
    public HomepageReturnVisitListAdapter adapter;
    public int classificationId;//分类编号
    public StatusLayoutManager statusLayoutManager;//页面管理者
    /**
     * One-based number of the page requested next; sent as the page query parameter.
     */
    public int page = 1;
    public RefreshHelper refreshHelper;//刷新控制器
    public ScrollHelper scrollHelper;
    public ReturnVisitSelectionHandler selectionHandler;

    public RecyclerView slowDiseaseManagePeopleFragmentRv;
    public SmartRefreshLayout slowDiseaseManagePeopleFragmentSrl;
    public BottomAppBar slowDiseaseManagePeopleFragmentBab;
    public CounterFloatingActionButton slowDiseaseManagePeopleFragmentCfab;

    /**
     * The id is stored under the key that initRecyclerAndAdapter reads back and is sent as the
     * diseaseID query value.
     */
    public static SlowDiseaseManagePeopleFragment newInstance(int i) {
        Bundle args = new Bundle();
        args.putInt("SlowDiseaseManageClassificationListId", i);
        SlowDiseaseManagePeopleFragment fragment = new SlowDiseaseManagePeopleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        // Registration happens as the layout is requested, so HomepageRefreshMember events reach
        // homepageRefreshMember on the main thread for as long as the view lives; onDestroyView
        // unregisters.
        RxBus.get().register(this);
        return R.layout.fragment_slow_disease_manage_people;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        // Order matters: initRecyclerAndAdapter creates the adapter, status manager, dialog and
        // selection handler that the load and the listeners use.
        initRecyclerAndAdapter();
        initExtra();
        loadFirstPage();
        setupListeners();
    }

    /**
     * Passing true shows the full-screen loading state and empties both lists before the request.
     */
    public final void loadFirstPage() {
        requestData(true);
    }

    public final void initExtra() {

    }

    public final void setupListeners() {
        // The detail screen is pushed through the parent fragment; with no parent nothing opens,
        // yet the position is still recorded.
        adapter.setOnCallListener((view, classification, position, id) -> {
            SlowDiseaseManageFragment parent = (SlowDiseaseManageFragment) getParentFragment();
            if (parent != null) {
                parent.startFragment(HomepageReturnVisitDetailFragment.newInstance(classification, id));
            }
            // The row's position is kept for when the detail screen returns. Clearing selectionEnabled
            // lets the next type-3 HomepageRefreshMember event rerun the selection refresh exactly
            // once.
            selectionHandler.position = position;
            selectionHandler.selectionEnabled = false;
        });

        // Flag 1 shows the bar and counter button and pads the list bottom by the bar height so
        // the last rows stay reachable; flag 0 hides both as INVISIBLE; every flag is also passed
        // on to the counter.
        adapter.setOnSelectionChangeListener(flag -> {
            if (flag == 1) {
                VisibilityHelper.show(slowDiseaseManagePeopleFragmentBab);
                VisibilityHelper.show(slowDiseaseManagePeopleFragmentCfab);
                slowDiseaseManagePeopleFragmentRv.setPadding(slowDiseaseManagePeopleFragmentRv.getPaddingLeft(),
                        0, slowDiseaseManagePeopleFragmentRv.getPaddingRight(),
                        slowDiseaseManagePeopleFragmentBab.getHeight());
            } else if (flag == 0){
                VisibilityHelper.hide(slowDiseaseManagePeopleFragmentBab, View.INVISIBLE);
                VisibilityHelper.hide(slowDiseaseManagePeopleFragmentCfab, View.INVISIBLE);
            }
            slowDiseaseManagePeopleFragmentCfab.set(flag);
        });

        // Leaving selection mode clears the adapter's selection, resets the counter, hides both
        // controls and posts 2 on the MainActivityBottomNavigationView tag.
        slowDiseaseManagePeopleFragmentBab.setNavigationOnClickListener(view -> {
            adapter.clearSelection();
            slowDiseaseManagePeopleFragmentCfab.reset();
            VisibilityHelper.hide(slowDiseaseManagePeopleFragmentBab, View.INVISIBLE);
            VisibilityHelper.hide(slowDiseaseManagePeopleFragmentCfab, View.INVISIBLE);
            RxBus.get().post("MainActivityBottomNavigationView", 2);
        });

        slowDiseaseManagePeopleFragmentBab.setOnMenuItemClickListener(menuItem -> {
            switch (menuItem.getItemId()) {
                case R.id.homepageMenuBackToTheTop:
                    scrollHelper.scrollToPosition(slowDiseaseManagePeopleFragmentRv, 0, -1);
                    break;
                case R.id.homepageMenuSelectAll:
                    adapter.selectAll();
                    break;
                default:
                    break;
            }
            // Every menu item, known or not, is reported as handled.
            return true;
        });

        slowDiseaseManagePeopleFragmentSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and re-enables load-more; the rows are not cleared
                // here, the callback hands dataList to refreshHelper.clearIfRefreshing before
                // appending the new page.
                page = 1;
                slowDiseaseManagePeopleFragmentSrl.setNoMoreData(false);
                requestData(false);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page moves forward before the request; if the request fails the callback
                // steps it back, so page 2 failing leaves page at 1 and the next load-more asks
                // for 2 again.
                page++;
                requestData(false);
            }
        });

        // The dialog reports the user's choice back through onLocalSend or onNetworkSend.
        sendModeDialog.setListener(this);
        slowDiseaseManagePeopleFragmentCfab.setOnClickListener(view -> sendModeDialog.showSendModeDialog());
    }

    @Subscribe(tags = {
            @Tag("HomepageRefreshMember")
    }, thread = EventThread.MAIN_THREAD)
    public void homepageRefreshMember(Integer type) {
        // Only type 3 is acted on; other types are ignored.
        if (type == 3) {
            if (dataList != null && dataList.size() > 0) {//至少要有第一页
                // selectionEnabled guards the refresh, so repeated events after one detail visit
                // refresh the selection only once.
                if (selectionHandler.selectionEnabled) {
                    return;
                } else {
                    selectionHandler.selectionEnabled = true;
                }
                // The handler receives the full loaded list together with both bottom controls.
                selectionHandler.handleSelection(adapter, dataList, slowDiseaseManagePeopleFragmentCfab, slowDiseaseManagePeopleFragmentBab);
            }
        }
    }

    @Override
    public void setupViews(View view) {
        // The menu replaced here supplies the item ids handled in the menu click listener.
        slowDiseaseManagePeopleFragmentBab.replaceMenu(R.menu.homepage_menu);
        slowDiseaseManagePeopleFragmentBab.setFabAlignmentMode(BottomAppBar.FAB_ALIGNMENT_MODE_END);
    }

    @Override
    public boolean onBackPressed() {
        // This fragment does no back handling of its own; every press returns false.
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bus stops delivering events and the dialog no longer calls back into this
        // fragment.
        RxBus.get().unregister(this);
        sendModeDialog.clearListener();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code the retry button used to open wireless settings triggers a reload,
        // and it reloads with full-screen loading whatever resultCode says.
        if (requestCode == statusLayoutManager.requestCode) {
            requestData(true);
        }
    }

    @Override
    public void onLocalSend() {
        // Ids are turned into strings one by one, so [7, 12] becomes ["7", "12"]; phone numbers
        // are copied in the adapter's order.
        ArrayList<String> selectedIdStrList = new ArrayList<>(adapter.ids.size());
        for (Integer i : adapter.ids) {
            selectedIdStrList.add(String.valueOf(i));
        }
        ArrayList<String> selectedPhoneStrList = new ArrayList<>(adapter.mobiles.size());
        selectedPhoneStrList.addAll(adapter.mobiles);
        startFragment(SmsLocalFragment.newInstance(Classification.SLOW_DISEASE_MANAGE.getFlag(), selectedIdStrList, selectedPhoneStrList));
    }

    @Override
    public void onNetworkSend() {
        // The network path carries only the selected ids and the classification flag, not the
        // phone numbers.
        ArrayList<String> selectedIdStrList = new ArrayList<>(adapter.ids.size());
        for (Integer i : adapter.ids) {
            selectedIdStrList.add(String.valueOf(i));
        }
        Bundle bundle = new Bundle();
        bundle.putInt("HomepageClassification", Classification.SLOW_DISEASE_MANAGE.getFlag());
        bundle.putStringArrayList("HomepageMemberListIds", selectedIdStrList);
        ActivityLauncher.start(activity, SmsNetworkActivity.class, bundle);
    }

    @Override
    public void onResumeAction() {

    }

    @Override
    public void onPauseCleanup() {

    }

    public final void initRecyclerAndAdapter() {
        new RecyclerViewSetup(getContext(), slowDiseaseManagePeopleFragmentRv).configure(true, 36, true, false, false);
        scrollHelper = new ScrollHelper();
        refreshHelper = new RefreshHelper(slowDiseaseManagePeopleFragmentSrl);
        // Pull-to-refresh and load-more start disabled; the first page is shown through the
        // full-screen loading state instead.
        refreshHelper.disableRefreshAndLoad();
        // Both lists start empty, and an empty oldDataList makes the first successful response
        // bind the adapter rather than diff.
        oldDataList = new ArrayList<>();
        dataList = new ArrayList<>();
        adapter = new HomepageReturnVisitListAdapter(getContext(), scrollHelper, slowDiseaseManagePeopleFragmentRv);
        Bundle args = getArguments();
        if (args != null) {
            // With no arguments classificationId stays 0 and the request is sent with diseaseID=0.
            classificationId = args.getInt("SlowDiseaseManageClassificationListId");
        }
        statusLayoutManager = StatusLayoutManager.create(slowDiseaseManagePeopleFragmentSrl, new StatusViewCallback() {
            @Override
            public void onRetryViewCreated(View view) {
                view.findViewById(R.id.statusRetryMb).setOnClickListener(retryReloadView -> {
                    // 1: request failed, 2: server reported failure; otherwise there is no network
                    if (statusLayoutManager.errorType == 1
                            || statusLayoutManager.errorType == 2) {
                        requestData(true);
                    } else {
                        startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS),
                                statusLayoutManager.requestCode);
                    }
                });
            }
        });
        // Built last but before setupListeners, which attaches this fragment as the dialog's
        // listener.
        sendModeDialog = new SendModeDialog(activity);
        selectionHandler = new ReturnVisitSelectionHandler();
    }

    /**
     * Without a network no request is made; the error or content state is set and the refresh
     * indicator stopped.
     */
    public final void requestData(boolean flag) {
        if (NetManager.isNetworkConnected(activity)) {
            if (flag) {
                statusLayoutManager.showLoading();
                // A full-screen load shows page 1 afresh: the rows of an earlier list go, not shown twice.
                oldDataList.clear();
                dataList.clear();
            }
            // The request carries diseaseID in the URL plus page and page_size=20 as queries, a
            // 5000 ms timeout and the app's Authorization header.
            Ion.with(this)
                    .load("GET", ApiUrls.SLOW_DISEASE_MANAGE_PEOPLE +
                            "?diseaseID=" + classificationId)
                    .setTimeout(5000)
                    .setLogging("IonLogging", 1)
                    .setHeader("Authorization", App.getInstance().getAuthHeader())
                    .addQuery("page", String.valueOf(page))
                    .addQuery("page_size", "20")
                    .asJsonObject()
                    .setCallback((errorMessage, response) -> {
                        if (errorMessage == null) {
                            List<HomepageReturnVisitListBean.DataBean> dataToRequest = null;
                            // Success is judged from the response text; only then is the body
                            // parsed with Gson into the list bean.
                            if (ResponseParser.isSuccessCode(response.toString())) {
                                dataToRequest = new Gson().fromJson(response, HomepageReturnVisitListBean.class).getData();
                                if (dataToRequest != null && dataToRequest.size() > 0) {
                                    refreshHelper.clearIfRefreshing(dataList);
                                    dataList.addAll(dataToRequest);

                                    statusLayoutManager.showContent();
                                    // An empty snapshot means nothing is shown yet, so the adapter
                                    // is given dataList and bound; otherwise the snapshot and the
                                    // grown list are diffed, e.g. 20 old rows and 40 new report 20
                                    // insertions at 20 to 39.
                                    if (oldDataList.size() == 0) {
                                        adapter.setDataList(dataList);
                                        ListViewBinder.bind(slowDiseaseManagePeopleFragmentRv, adapter);
                                    } else {
                                        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ListDiffCallback<>(oldDataList, dataList));
                                        diffResult.dispatchUpdatesTo(adapter);
                                        oldDataList.clear();
                                    }
                                    // The snapshot is refilled after both branches so the next
                                    // diff starts from what is now shown.
                                    oldDataList.addAll(dataList);
                                } else {
                                    // An empty page 1 shows the empty view; an empty later page
                                    // keeps the rows already shown and leaves page unchanged.
                                    if (page == 1) {
                                        statusLayoutManager.showEmpty();
                                    } else {
                                        statusLayoutManager.showContent();
                                    }
                                }
                            } else {
                                // A server-reported failure shows error type 2 on page 1, or keeps
                                // content and steps page back on later pages; the server's message
                                // is toasted in both cases.
                                if (page == 1) {
                                    statusLayoutManager.showError(2);
                                } else {
                                    statusLayoutManager.showContent();
                                    page--;
                                }
                                ToastUtils.show(activity, ResponseParser.getResponseMessage(response.toString()));
                            }
                            // The refresh helper gets the success flag and the row count, 0 when
                            // the call failed or returned no data.
                            refreshHelper.finishWithResult(ResponseParser.isSuccessCode(response.toString()),
                                    dataToRequest != null ? dataToRequest.size() : 0);
                        } else {
                            // A transport error shows error type 1 on page 1, whose retry button
                            // reloads; on later pages content stays and page steps back.
                            if (page == 1) {
                                statusLayoutManager.showError(1);
                            } else {
                                statusLayoutManager.showContent();
                                page--;
                            }
                            refreshHelper.stopRefreshOrLoad();
                        }
                    });
        } else {
            // With no network, page 1 shows retry type 0, whose button opens wireless
            // settings.
            if (page == 1) {
                statusLayoutManager.showError(0);
            } else {
                // Offline on a later page keeps the loaded rows visible and undoes the page
                // increment.
                statusLayoutManager.showContent();
                page--;
            }
            refreshHelper.stopRefreshOrLoad();
        }
    }
}
