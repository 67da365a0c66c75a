/*
 * Shows a paged list of return visits fetched from the server and lets the user select rows to
 * send messages to. loadData requests one page of 20 at a time; refresh resets the page to 1 and
 * load-more raises it. Rows build up in currentList, and previousList keeps a snapshot so that
 * each later page reaches the adapter as a DiffUtil update. When the adapter reports a selection,
 * a bottom bar and a counter button appear. The button opens SendModeDialog, which calls back
 * onLocalSend or onNetworkSend with the adapter's selected ids. startLogic fixes the order of
 * setup, and the RxBus registration made in getLayoutId is undone in onDestroyView.
 */
package module.homepage.drugreturnvisit;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.refresh.RefreshHelper;

import application.App;

import base.TogglingFragment;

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

import com.koushikdutta.ion.Ion;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import homepage.main.returnvisit.ReturnVisitSelectionHandler;
import homepage.main.returnvisit.SendModeDialog;

import java.util.ArrayList;
import java.util.List;

import lib.shared.widget.toolbar.helper.ToolbarCollapseHelper;
import lib.common.widget.list.setup.RecyclerViewSetup;
import common.toolkit.widget.recycler.diff.ListDiffCallback;
import lib.common.widget.list.binder.ListViewBinder;
import app.util.widget.list.scroll.ScrollHelper;
import lib.common.widget.status.callback.StatusViewCallback;
import lib.common.widget.status.manager.StatusLayoutManager;
import visibility.VisibilityHelper;
import lib.toolkit.util.launch.ActivityLauncher;
import app.toast.ToastUtils;

import module.homepage.adapter.HomepageReturnVisitListAdapter;
import module.homepage.bean.HomepageReturnVisitListBean;
import module.homepage.enumvalue.Classification;
import module.homepage.fragment.HomepageReturnVisitDetailFragment;
import module.homepage.fragment.HomepageReturnVisitSearchFragment;
import module.sms.SmsLocalFragment;
import module.sms.SmsNetworkActivity;

import app.net.ApiUrls;
import app.net.ResponseParser;

public class DrugReturnVisitFragment extends TogglingFragment implements SendModeDialog.SendModeListener {

    public MaterialToolbar drugReturnVisitFragmentMt;
    public RecyclerView drugReturnVisitFragmentRv;
    public CounterFloatingActionButton drugReturnVisitFragmentCfab;
    public SmartRefreshLayout drugReturnVisitFragmentSrl;
    public BottomAppBar drugReturnVisitFragmentBab;

    public StatusLayoutManager stateLayout;
    /**
     * This is the 1-based page sent as the "page" query. Refresh sets it back to 1 and load-more
     * raises it before the request. A failed load-more lowers it again, so a failure at page 3
     * leaves it at 2 and the next load-more asks for page 3 once more.
     */
    public int page = 1;
    /**
     * Holds a snapshot of the rows the adapter last showed. While it is empty, loadData binds the
     * adapter directly; otherwise it diffs this snapshot against currentList.
     */
    public List<HomepageReturnVisitListBean.DataBean> previousList;
    /**
     * Holds every row loaded so far. It is handed to the adapter and grows in place as pages
     * arrive.
     */
    public List<HomepageReturnVisitListBean.DataBean> currentList;
    public HomepageReturnVisitListAdapter listAdapter;
    public RefreshHelper refreshHelper;
    public ScrollHelper scrollHelper;
    public SendModeDialog sendModeDialog;
    /**
     * Its selectionEnabled flag gates the "HomepageRefreshMember" handler. Opening a detail page
     * or pressing the counter button clears the flag, and the handler sets it again.
     */
    public ReturnVisitSelectionHandler selectionHelper;

    public static DrugReturnVisitFragment newInstance() {
        Bundle args = new Bundle();
        DrugReturnVisitFragment fragment = new DrugReturnVisitFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        // Pairs with the unregister in onDestroyView, so the @Subscribe method below is called
        // only between these two points.
        RxBus.get().register(this);
        return R.layout.fragment_drug_return_visit;
    }

    @Override
    public void startLogic() {
        // initWidgets must run first, because refreshData and setupListeners use the adapter,
        // helpers, status layout and dialog that it creates.
        initWidgets();
        initData();
        refreshData();
        setupListeners();
    }

    @Override
    public void initConfiguration(View view) {
        activity.setSupportActionBar(drugReturnVisitFragmentMt);
        if (activity.getSupportActionBar() != null) {
            // The toolbar is the action bar, but its title is hidden.
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        drugReturnVisitFragmentBab.replaceMenu(R.menu.homepage_menu);
        drugReturnVisitFragmentBab.setFabAlignmentMode(BottomAppBar.FAB_ALIGNMENT_MODE_END);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initParams() {
    }

    @Override
    public void initState() {
    }

    @Override
    public void initEvents() {
    }

    public final void initData() {
    }

    public final void initWidgets() {
        new RecyclerViewSetup(getContext(), drugReturnVisitFragmentRv)
                .configure(true, 36, true, false, false);

        scrollHelper = new ScrollHelper();
        refreshHelper = new RefreshHelper(drugReturnVisitFragmentSrl);
        refreshHelper.disableRefreshAndLoad();
        previousList = new ArrayList<>();
        currentList = new ArrayList<>();
        listAdapter = new HomepageReturnVisitListAdapter(getContext(), scrollHelper, drugReturnVisitFragmentRv);
        // The status views wrap the refresh layout. The retry button's behaviour depends on the
        // errorType that loadData last passed to showError.
        stateLayout = StatusLayoutManager.create(drugReturnVisitFragmentSrl, new StatusViewCallback() {
            @Override
            public void onRetryViewCreated(View rootView) {
                // States 1 and 2 retry directly; otherwise the network settings are opened first.
                rootView.findViewById(R.id.statusRetryMb).setOnClickListener(v -> {
                    if (stateLayout.errorType == 1 || stateLayout.errorType == 2)
                        loadData(true);
                    else startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS)
                            , stateLayout.requestCode);
                });
            }
        });

        sendModeDialog = new SendModeDialog(activity);
        selectionHelper = new ReturnVisitSelectionHandler();
    }

    @Override
    public boolean onBackPressed() {
        // In selection mode, back only leaves selection: it clears the selection, hides the bars
        // and posts to the main bottom navigation. Outside selection mode it hides the fragment.
        // Returning true consumes the press in both cases.
        if (listAdapter.isSelecting) {
            listAdapter.clearSelection();
            VisibilityHelper.hide(drugReturnVisitFragmentBab, View.INVISIBLE);
            VisibilityHelper.hide(drugReturnVisitFragmentCfab, View.INVISIBLE);
            RxBus.get().post("MainActivityBottomNavigationView", 2);
        } else hideFragment();
        return true;
    }

    public final void setupListeners() {
        // The toolbar's up arrow goes through the activity's back handling, which leads to
        // onBackPressed above.
        drugReturnVisitFragmentMt.setNavigationOnClickListener(v -> activity.onBackPressed());

        drugReturnVisitFragmentBab.setNavigationOnClickListener(v -> {
            // The bar's navigation icon exits selection mode the same way back does, and it also
            // resets the button's counter.
            listAdapter.clearSelection();
            drugReturnVisitFragmentCfab.reset();
            VisibilityHelper.hide(drugReturnVisitFragmentBab, View.INVISIBLE);
            VisibilityHelper.hide(drugReturnVisitFragmentCfab, View.INVISIBLE);
            RxBus.get().post("MainActivityBottomNavigationView", 2);
        });

        drugReturnVisitFragmentBab.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.homepageMenuBackToTheTop:
                    scrollHelper.scrollToPosition(drugReturnVisitFragmentRv, 0, -1);
                    break;
                case R.id.homepageMenuSelectAll:
                    listAdapter.selectAll();
                    break;
            }
            return true;
        });

        listAdapter.setOnCallListener((view, classification, position, id) -> {
            startFragment(HomepageReturnVisitDetailFragment.newInstance(classification, id));
            // Remembers the opened row and clears selectionEnabled, so the next type-3 refresh
            // event runs handleSelection again.
            selectionHelper.position = position;
            selectionHelper.selectionEnabled = false;
        });

        listAdapter.setOnSelectionChangeListener(selectionState -> {
            // Only the states 1 and 0 show or hide the bars; any other value just updates the
            // counter through set() below.
            if (selectionState == 1) {
                VisibilityHelper.show(drugReturnVisitFragmentBab);
                VisibilityHelper.show(drugReturnVisitFragmentCfab);
                // Bottom padding equal to the bar's height keeps the last rows from sitting under
                // the visible bottom bar.
                drugReturnVisitFragmentRv.setPadding(
                        drugReturnVisitFragmentRv.getPaddingLeft(), 0,
                        drugReturnVisitFragmentRv.getPaddingRight(),
                        drugReturnVisitFragmentBab.getHeight());
            } else if (selectionState == 0) {
                VisibilityHelper.hide(drugReturnVisitFragmentBab, View.INVISIBLE);
                VisibilityHelper.hide(drugReturnVisitFragmentCfab, View.INVISIBLE);
            }
            drugReturnVisitFragmentCfab.set(selectionState);
        });

        drugReturnVisitFragmentSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh starts again from page 1 and keeps the current rows on screen, because
                // showState is false. setNoMoreData(false) allows load-more again after an earlier
                // end of list.
                page = 1;
                drugReturnVisitFragmentSrl.setNoMoreData(false);
                loadData(false);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request; the failure paths in loadData lower it
                // back.
                page++;
                loadData(false);
            }
        });
        sendModeDialog.setListener(this);
    }

    @Subscribe(tags = {@Tag("HomepageRefreshMember")}, thread = EventThread.MAIN_THREAD)
    public void homepageRefreshMember(Integer type) {
        // Acts only on type 3 with rows loaded. Setting selectionEnabled before handleSelection
        // makes repeated events do nothing until a detail opening or a button press clears it
        // again.
        if (type == 3 && currentList.size() > 0) {
            if (!selectionHelper.selectionEnabled) {
                selectionHelper.selectionEnabled = true;
                selectionHelper.handleSelection(listAdapter, currentList,
                        drugReturnVisitFragmentCfab, drugReturnVisitFragmentBab);
            }
        }
    }

    @Override
    public void onLocalSend() {
        // The adapter's Integer ids are turned into strings for the SMS screen, and its mobiles
        // are copied alongside them.
        ArrayList<String> memberIds = new ArrayList<>(listAdapter.ids.size());
        for (Integer selectedId : listAdapter.ids)
            memberIds.add(String.valueOf(selectedId));
        ArrayList<String> patientMobileList = new ArrayList<>(listAdapter.mobiles.size());
        patientMobileList.addAll(listAdapter.mobiles);
        startFragment(SmsLocalFragment.newInstance(Classification.DRUG_RETURN_VISIT.getFlag()
                , memberIds, patientMobileList));
    }

    @Override
    public void onNetworkSend() {
        // The network path passes only ids, not mobiles, under the "HomepageMemberListIds" key,
        // with the classification flag under "HomepageClassification".
        ArrayList<String> memberIds = new ArrayList<>(listAdapter.ids.size());
        for (Integer selectedId : listAdapter.ids)
            memberIds.add(String.valueOf(selectedId));
        Bundle bundle = new Bundle();
        bundle.putInt("HomepageClassification", Classification.DRUG_RETURN_VISIT.getFlag());
        bundle.putStringArrayList("HomepageMemberListIds", memberIds);
        ActivityLauncher.start(activity, SmsNetworkActivity.class, bundle);
    }

    public final void refreshData() {
        loadData(true);
    }

    public final void loadData(boolean showState) {
        // Offline, no request is sent. Page 1 shows error state 0, whose retry opens the wireless
        // settings; a later page keeps the content and rolls the page back.
        if (NetManager.isNetworkConnected(activity)) {
            if (showState) {
                stateLayout.showLoading();
                // A full-screen load shows page 1 afresh: the rows of an earlier list go, not shown twice.
                previousList.clear();
                currentList.clear();
            }
            // Asks for the current page with page_size 20, the auth header and a 5000 ms timeout.
            // The callback then decides between content, empty and error states.
            Ion.with(this)
                    .load("GET", ApiUrls.RETURN_VISIT_LIST_URL)
                    .setTimeout(5000)
                    .setLogging("IonLogging", 1)
                    .setHeader("Authorization", App.getInstance().getAuthHeader())
                    .addQuery("page", String.valueOf(page))
                    .addQuery("page_size", "20")
                    .asJsonObject()
                    .setCallback((baseException, response) -> {
                        // A null exception means a response arrived. Whether it succeeded is then
                        // read from its success code by ResponseParser.
                        if (null == baseException) {
                            List<HomepageReturnVisitListBean.DataBean> data = null;
                            if (ResponseParser.isSuccessCode(response.toString())) {
                                data = new Gson().fromJson(response, HomepageReturnVisitListBean.class).getData();
                                if (null != data && data.size() > 0) {
                                    ToolbarCollapseHelper.setScrollFlags(drugReturnVisitFragmentMt, 21);
                                    // The refresh helper gets currentList before the new rows are
                                    // appended, so anything it does to the list on a refresh comes
                                    // first.
                                    refreshHelper.clearIfRefreshing(currentList);
                                    currentList.addAll(data);
                                    stateLayout.showContent();
                                    // With an empty snapshot the adapter is bound to currentList.
                                    // After that only diffs are sent. For example, page 1 of 20
                                    // rows binds, and page 2 diffs 20 old rows against 40, giving
                                    // 20 inserts. The snapshot then matches the 40 rows.
                                    if (previousList.size() == 0) {
                                        listAdapter.setDataList(currentList);
                                        ListViewBinder.bind(drugReturnVisitFragmentRv, listAdapter);
                                    } else {
                                        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                                                new ListDiffCallback(previousList, currentList));
                                        diffResult.dispatchUpdatesTo(listAdapter);
                                        previousList.clear();
                                    }
                                    previousList.addAll(currentList);
                                } else {
                                    // An empty page 1 shows the empty state. An empty later page
                                    // leaves the rows already shown.
                                    if (page == 1) stateLayout.showEmpty();
                                    else stateLayout.showContent();
                                }
                            } else {
                                // With a non-success code, page 1 shows error state 2 with a
                                // direct retry. A later page keeps the content and rolls the page
                                // back. The server's message is shown as a toast in both cases.
                                if (page == 1) stateLayout.showError(2);
                                else { stateLayout.showContent(); page--; }
                                ToastUtils.show(activity, ResponseParser.getResponseMessage(response.toString()));
                            }
                            // The helper is told whether the call succeeded and how many rows came
                            // back; a rejected response counts as 0 rows.
                            refreshHelper.finishWithResult(ResponseParser.isSuccessCode(response.toString())
                                    , null != data ? data.size() : 0);
                        } else {
                            // On a request exception, page 1 shows error state 1, which retries
                            // directly.
                            if (page == 1) stateLayout.showError(1);
                            else { stateLayout.showContent(); page--; }
                            refreshHelper.stopRefreshOrLoad();
                        }
                    });
        } else {
            if (page == 1) stateLayout.showError(0);
            else { stateLayout.showContent(); page--; }
            refreshHelper.stopRefreshOrLoad();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the wireless settings opened by the retry button reloads with the
        // full-screen loading state.
        if (requestCode == stateLayout.requestCode) loadData(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);
        // Detaching the dialog listener keeps the dialog from calling onLocalSend or onNetworkSend
        // after the view is gone.
        sendModeDialog.clearListener();
    }

    public void onViewClicked(View view) {
        // Called through the click listeners set up in DrugReturnVisitFragment_ViewBinding.
        // Pressing the counter button opens the send-mode dialog and clears selectionEnabled. The
        // search view opens the search page for the same classification.
        switch (view.getId()) {
            case R.id.drugReturnVisitFragmentCfab:
                sendModeDialog.showSendModeDialog();
                selectionHelper.selectionEnabled = false;
                break;
            case R.id.drugReturnVisitFragmentDctvSearch:
                startFragment(HomepageReturnVisitSearchFragment.newInstance(Classification.DRUG_RETURN_VISIT.getFlag()));
                break;
        }
    }

}
