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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tortetix.library.floatingactionbutton.CounterFloatingActionButton;
import com.tortetix.utilone.net.NetManager;
import com.tortetix.utilone.rxbus.RxBus;
import com.tortetix.utilone.rxbus.annotation.Subscribe;
import com.tortetix.utilone.rxbus.annotation.Tag;
import com.tortetix.utilone.rxbus.thread.EventThread;

import d.h.b.j_2;
import d.l.a.a.a.i_2;
import d.l.a.a.g.e_2;

import homepage.main.returnvisit.ReturnVisitSelectionHandler;
import homepage.main.returnvisit.SendModeDialog;

import java.util.ArrayList;
import java.util.List;

import lib.toolkit.ui.bar.toolbar.ToolbarCollapseHelper;
import lib.toolkit.ui.list.config.RecyclerViewSetup;
import lib.toolkit.ui.list.diff.ListDiffCallback;
import lib.toolkit.ui.list.helper.ListViewBinder;
import lib.toolkit.ui.list.helper.ScrollHelper;
import lib.toolkit.ui.status.callback.StatusViewCallback;
import lib.toolkit.ui.status.manager.StatusLayoutManager;
import lib.toolkit.util.animation.VisibilityAnimator;
import lib.toolkit.util.intent.ActivityUtils;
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

/**
 * Drug return-visit list page: pages through the server list, supports multi-select, and sends SMS
 * to the selected members.
 */
public class DrugReturnVisitFragment extends TogglingFragment implements SendModeDialog.SendModeListener {

    public MaterialToolbar drugReturnVisitFragmentMt;
    public RecyclerView drugReturnVisitFragmentRv;
    public CounterFloatingActionButton drugReturnVisitFragmentCfab;
    public SmartRefreshLayout drugReturnVisitFragmentSrl;
    public BottomAppBar drugReturnVisitFragmentBab;

    public StatusLayoutManager stateLayout;
    /**
     * Next page to request; starts at 1, and page 1 decides whether failures replace the whole
     * view.
     */
    public int page = 1;
    /**
     * Snapshot of what the adapter showed after the last successful load; the DiffUtil baseline.
     */
    public List<HomepageReturnVisitListBean.DataBean> previousList;
    public List<HomepageReturnVisitListBean.DataBean> currentList;
    public HomepageReturnVisitListAdapter listAdapter;
    public RefreshHelper refreshHelper;
    public ScrollHelper dataHolder;
    public SendModeDialog presenter;
    public ReturnVisitSelectionHandler selectionHelper;

    public static DrugReturnVisitFragment newInstance() {
        Bundle args = new Bundle();
        DrugReturnVisitFragment fragment = new DrugReturnVisitFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Registration is undone in onDestroyView, so each view creation registers exactly once.
     */
    @Override
    public int getLayoutId() {
        RxBus.get().register(this);
        return R.layout.fragment_drug_return_visit;
    }

    @Override
    public void startLogic() {
        // Widgets must exist before refreshData, because loadData uses stateLayout, the lists and
        // the adapter; listeners attach last.
        initWidgets();
        initData();
        refreshData();
        initListeners5();
    }

    @Override
    public void initConfiguration(View view) {
        activity.setSupportActionBar(drugReturnVisitFragmentMt);
        if (activity.getSupportActionBar() != null) {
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
                .setup(true, 36, true, false, false);

        dataHolder = new ScrollHelper();
        refreshHelper = new RefreshHelper(drugReturnVisitFragmentSrl);
        refreshHelper.disableRefreshAndLoad();
        previousList = new ArrayList<>();
        currentList = new ArrayList<>();
        listAdapter = new HomepageReturnVisitListAdapter(getContext(), dataHolder, drugReturnVisitFragmentRv);
        stateLayout = StatusLayoutManager.create(drugReturnVisitFragmentSrl, new StatusViewCallback() {
            @Override
            public void onBindView(View rootView) {
                // States 1 and 2 retry directly; otherwise the network settings are opened first.
                rootView.findViewById(R.id.statusRetryMb).setOnClickListener(v -> {
                    if (stateLayout.state == 1 || stateLayout.state == 2)
                        loadData(true);
                    else startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS)
                            , stateLayout.requestCode);
                });
            }
        });

        presenter = new SendModeDialog(activity);
        selectionHelper = new ReturnVisitSelectionHandler();
    }

    @Override
    public boolean onBackPressed() {
        if (listAdapter.selectionMode) {
            listAdapter.clearSelection();
            VisibilityAnimator.hide(drugReturnVisitFragmentBab, View.INVISIBLE);
            VisibilityAnimator.hide(drugReturnVisitFragmentCfab, View.INVISIBLE);
            RxBus.get().post("MainActivityBottomNavigationView", 2);
        } else hideFragment();
        return true;
    }

    public final void initListeners5() {
        drugReturnVisitFragmentMt.setNavigationOnClickListener(v -> activity.onBackPressed());

        drugReturnVisitFragmentBab.setNavigationOnClickListener(v -> {
            listAdapter.clearSelection();
            drugReturnVisitFragmentCfab.b();
            VisibilityAnimator.hide(drugReturnVisitFragmentBab, View.INVISIBLE);
            VisibilityAnimator.hide(drugReturnVisitFragmentCfab, View.INVISIBLE);
            RxBus.get().post("MainActivityBottomNavigationView", 2);
        });

        drugReturnVisitFragmentBab.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.homepageMenuBackToTheTop:
                    dataHolder.scrollTo(drugReturnVisitFragmentRv, 0, -1);
                    break;
                case R.id.homepageMenuSelectAll:
                    listAdapter.selectAll();
                    break;
            }
            return true;
        });

        listAdapter.setOnCallListener((view, classification, position, id) -> {
            startFragment(HomepageReturnVisitDetailFragment.newInstance(classification, id));
            // Opening a detail resets selectionEnabled so the next "HomepageRefreshMember" 3 event
            // reruns handleSelection.
            selectionHelper.position = position;
            selectionHelper.selectionEnabled = false;
        });

        listAdapter.setOnSelectionChangeListener(selectionState -> {
            // State 1 shows the bars and pads the list bottom by the bar height so the last rows
            // stay reachable; the padding is not reset on 0.
            if (selectionState == 1) {
                VisibilityAnimator.show(drugReturnVisitFragmentBab);
                VisibilityAnimator.show(drugReturnVisitFragmentCfab);
                drugReturnVisitFragmentRv.setPadding(
                        drugReturnVisitFragmentRv.getPaddingLeft(), 0,
                        drugReturnVisitFragmentRv.getPaddingRight(),
                        drugReturnVisitFragmentBab.getHeight());
            } else if (selectionState == 0) {
                VisibilityAnimator.hide(drugReturnVisitFragmentBab, View.INVISIBLE);
                VisibilityAnimator.hide(drugReturnVisitFragmentCfab, View.INVISIBLE);
            }
            // Every state value, not only 0 and 1, is passed to the button.
            drugReturnVisitFragmentCfab.set(selectionState);
        });

        drugReturnVisitFragmentSrl.a(new e_2() {
            // The first callback restarts from page 1 and the second advances one page; neither
            // shows the loading state.
            @Override
            public void a(@NonNull i_2 refreshLayout) {
                page = 1;
                drugReturnVisitFragmentSrl.h(false);
                loadData(false);
            }

            @Override
            public void b(@NonNull i_2 refreshLayout) {
                page++;
                loadData(false);
            }
        });
        presenter.setListener(this);
    }

    /**
     * Only value 3 acts, only with a non-empty list, and only once until selectionEnabled is
     * cleared again.
     */
    @Subscribe(tags = {@Tag("HomepageRefreshMember")}, thread = EventThread.MAIN_THREAD)
    public void homepageRefreshMember(Integer selectionState) {
        if (selectionState == 3 && currentList.size() > 0) {
            if (!selectionHelper.selectionEnabled) {
                selectionHelper.selectionEnabled = true;
                selectionHelper.handleSelection(listAdapter, currentList,
                        drugReturnVisitFragmentCfab, drugReturnVisitFragmentBab);
            }
        }
    }

    /**
     * Ids go out as strings; the mobiles are copied so later adapter changes don't alter what is
     * sent.
     */
    @Override
    public void onLocalSend() {
        ArrayList<String> memberIds = new ArrayList<>(listAdapter.selectedIds.size());
        for (Integer selectedId : listAdapter.selectedIds)
            memberIds.add(String.valueOf(selectedId));
        ArrayList<String> patientMobileList = new ArrayList<>(listAdapter.selectedMobiles.size());
        patientMobileList.addAll(listAdapter.selectedMobiles);
        startFragment(SmsLocalFragment.newInstance(Classification.DRUG_RETURN_VISIT.getFlag()
                , memberIds, patientMobileList));
    }

    @Override
    public void onNetworkSend() {
        ArrayList<String> memberIds = new ArrayList<>(listAdapter.selectedIds.size());
        for (Integer selectedId : listAdapter.selectedIds)
            memberIds.add(String.valueOf(selectedId));
        Bundle bundle = new Bundle();
        bundle.putInt("HomepageClassification", Classification.DRUG_RETURN_VISIT.getFlag());
        bundle.putStringArrayList("HomepageMemberListIds", memberIds);
        ActivityUtils.startActivity(activity, SmsNetworkActivity.class, bundle);
    }

    public final void refreshData() {
        loadData(true);
    }

    /**
     * showState is true only for the first or retried load; refresh and paging keep the current
     * layout.
     */
    public final void loadData(boolean showState) {
        if (NetManager.c(activity)) {
            if (showState)
                stateLayout.showLoading();
            j_2.b(this)
                    .d("GET", ApiUrls.RETURN_VISIT_LIST_URL)
                    .a(5000)
                    .a("IonLogging", 1)
                    .c("Authorization", App.getInstance().getAuthHeader())
                    .a("page", String.valueOf(page))
                    .a("page_size", "20")
                    .b()
                    .a((baseException, response) -> {
                        // From here on, a page-1 failure replaces the view with a state page,
                        // while later pages keep the loaded rows.
                        if (null == baseException) {
                            List<HomepageReturnVisitListBean.DataBean> data = null;
                            if (ResponseParser.isSuccessCode(response.toString())) {
                                data = new Gson().fromJson(response, HomepageReturnVisitListBean.class).getData();
                                if (null != data && data.size() > 0) {
                                    ToolbarCollapseHelper.apply(drugReturnVisitFragmentMt, 21);
                                    // Runs before addAll so a refresh replaces the rows instead of
                                    // appending page 1 again.
                                    refreshHelper.clearIfRefreshing(currentList);
                                    currentList.addAll(data);
                                    stateLayout.showContent();
                                    // An empty snapshot means nothing is bound yet, so the adapter
                                    // is bound once; later loads diff against the snapshot.
                                    if (previousList.size() == 0) {
                                        listAdapter.setDataList(currentList);
                                        ListViewBinder.bind(drugReturnVisitFragmentRv, listAdapter);
                                    } else {
                                        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                                                new ListDiffCallback(previousList, currentList));
                                        diffResult.dispatchUpdatesTo(listAdapter);
                                        previousList.clear();
                                    }
                                    // After this, the snapshot equals currentList, giving the next
                                    // diff its baseline.
                                    previousList.addAll(currentList);
                                } else {
                                    // An empty page 1 means no data at all; an empty later page
                                    // means the end.
                                    if (page == 1) stateLayout.showEmpty();
                                    else stateLayout.showContent();
                                }
                            } else {
                                if (page == 1) stateLayout.showState(2);
                                else stateLayout.showContent();
                                ToastUtils.show(activity, ResponseParser.getResponseMessage(response.toString()));
                            }
                            // Gets the number of rows received, or 0 when data stayed null (error
                            // code or null data).
                            refreshHelper.finishWithResult(ResponseParser.isSuccessCode(response.toString())
                                    , null != data ? data.size() : 0);
                        } else {
                            // State 1 marks a request exception; state 2 marks a non-success code.
                            // Both retry directly.
                            if (page == 1) stateLayout.showState(1);
                            else stateLayout.showContent();
                            refreshHelper.stopRefreshOrLoad();
                        }
                    });
        } else stateLayout.showState(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whenever the settings screen returns, whatever its result code.
        if (requestCode == stateLayout.requestCode) loadData(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);
        // Clears the dialog's listener so it no longer refers to this fragment.
        presenter.clearListener();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.drugReturnVisitFragmentCfab:
                presenter.showSendModeDialog();
                // Clears selectionEnabled so a later "HomepageRefreshMember" 3 event reruns
                // handleSelection.
                selectionHelper.selectionEnabled = false;
                break;
            case R.id.drugReturnVisitFragmentDctvSearch:
                startFragment(HomepageReturnVisitSearchFragment.newInstance(Classification.DRUG_RETURN_VISIT.getFlag()));
                break;
        }
    }

}
