/*
 * Shows a list of ranked rows fetched over HTTP, with a help menu that explains the ranking and a
 * tap on a row that opens a detail screen for that row's id. Setup runs through initListeners,
 * which first builds the adapter and the status manager, then loads data, then wires clicks, so
 * the later steps rely on objects the first step creates. The status manager switches the list
 * area between loading, content, empty and error views, and its error type decides whether retry
 * re-requests or opens wireless settings. Returning from settings with the manager's request code
 * triggers a fresh load.
 */
package module.homepage.consumptionranking;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import application.App;

import base.BaseNavFragment;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.lalala.lalala.R;
import com.tortetix.library.toolbar.WaterfallToolbar;
import com.tortetix.utilone.net.NetManager;

import app.net.ApiUrls;
import app.net.ResponseParser;

import lib.http.client.HttpClient;
import app.toast.ToastUtils;
import lib.common.widget.list.setup.RecyclerViewSetup;
import lib.common.widget.list.binder.ListViewBinder;
import lib.common.widget.status.callback.StatusViewCallback;
import lib.common.widget.status.manager.StatusLayoutManager;
import lib.ui.widget.dimension.DpElevation;

import java.util.List;

import module.homepage.consumptionranking.adapter.ConsumptionRankingListAdapter;
import module.homepage.consumptionranking.bean.ConsumptionRankingListBean;
import module.homepage.consumptionranking.fragment.ConsumptionDetailFragment;

public class ConsumptionRankingFragment extends BaseNavFragment {


    public MaterialToolbar consumptionRankingFragmentMt;
    public WaterfallToolbar consumptionRankingFragmentWt;
    public RecyclerView consumptionRankingFragmentRv;

    public StatusLayoutManager statusManager;

    public ConsumptionRankingListAdapter rankingAdapter;

    /**
     * Attaches an empty argument Bundle, since nothing here reads arguments.
     */
    public static ConsumptionRankingFragment newInstance() {
        Bundle args = new Bundle();
        ConsumptionRankingFragment fragment = new ConsumptionRankingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Left empty: setup runs from initListeners and setupViews instead.
     */
    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_consumption_ranking;
    }

    @Override
    public void onPauseCleanup() {

    }

    @Override
    public void onResumeAction() {

    }

    /**
     * Order matters: initRecyclerView creates statusManager and rankingAdapter, which
     * loadInitialData and setupListeners then use. Calling those two earlier would hit null
     * fields.
     */
    @Override
    public void initListeners() {
        initRecyclerView();
        setupPlaceholder();
        loadInitialData();
        setupListeners();
    }

    /**
     * Codes passed to showError: 0 when offline, 1 when the request itself fails, and 2 when the
     * server replies with a non-success code. The retry handler reads these back to choose its
     * action.
     */
    public final void loadRankingData() {
        if (NetManager.isNetworkConnected(activity)) {
            statusManager.showLoading();
            // Sends a GET with the auth header and a timeout of 5000. The callback receives either
            // an exception e or the JSON result.
            HttpClient.with(ConsumptionRankingFragment.this)
                    .load("GET",ApiUrls.CONSUMPTION_RANKING)
                    .setTimeout(5000)
                    .setLogging("IonLogging", 1)
                    .setHeader("Authorization", App.getInstance().getAuthHeader())
                    .asJsonObject().setCallback((e, result) -> {
                if (e == null) {
                    // Both the success check and the error message come from the raw JSON text of
                    // the result.
                    if (ResponseParser.isSuccessCode(result.toString())) {
                        ConsumptionRankingListBean bean = new Gson().fromJson(result, ConsumptionRankingListBean.class);
                        List<ConsumptionRankingListBean.DataBean> dataBeanList = bean.getData();
                        // A null or empty list shows the empty view. Otherwise the adapter gets
                        // the new list and is bound to the recycler view again on every load.
                        if (dataBeanList != null && dataBeanList.size() > 0) {
                            statusManager.showContent();
                            rankingAdapter.setDataList(dataBeanList);
                            ListViewBinder.bind(consumptionRankingFragmentRv, rankingAdapter);
                        } else {
                            statusManager.showEmpty();
                        }
                    } else {
                        statusManager.showError(2);
                        ToastUtils.show(activity, ResponseParser.getResponseMessage(result.toString()));
                    }
                } else {
                    statusManager.showError(1);
                }
            });
        } else {
            statusManager.showError(0);
        }
    }


    public final void showRuleDialog() {
        new MaterialAlertDialogBuilder(activity)
                .setMessage("排行榜排名，依据会员消费次数、消费额、末次购药时间综合计算得出。名次越靠前，会员优质等级越高！")
                .show();
    }

    /**
     * Hides this fragment and returns true, so the back press is handled here.
     */
    @Override
    public boolean onBackPressed() {
        hideFragment();
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code triggers a reload, so coming back from wireless settings retries whether
        // or not a setting was changed.
        if (requestCode == statusManager.requestCode) {
            loadRankingData();
        }
    }

    /**
     * Toolbar elevation is set from 0 dp to 20 dp, each converted to pixels, and the recycler view
     * is handed to the toolbar.
     */
    @Override
    public void setupViews(View view) {
        //菜单
        consumptionRankingFragmentMt.inflateMenu(R.menu.help_menu);

        //wt
        consumptionRankingFragmentWt.setInitialElevation(new DpElevation(0f).toPx());
        consumptionRankingFragmentWt.setFinalElevation(new DpElevation(20f).toPx());
        consumptionRankingFragmentWt.setRecyclerView(consumptionRankingFragmentRv);
    }

    public final void setupPlaceholder() {

    }


    /**
     * configure receives false, 0, false, false, true. The statusManager is created on the same
     * recycler view that holds the list.
     */
    public final void initRecyclerView() {
        new RecyclerViewSetup(getContext(), consumptionRankingFragmentRv).configure(false, 0, false, false, true);

        //适配器
        rankingAdapter = new ConsumptionRankingListAdapter(getContext());

        //管理器
        statusManager = StatusLayoutManager.create(consumptionRankingFragmentRv, new StatusViewCallback() {
            @Override
            public void onRetryViewCreated(View view) {
                view.findViewById(R.id.statusRetryMb).setOnClickListener(view1 -> {
                    //1、2 为请求失败，直接重试；否则为无网络，打开网络设置
                    if (statusManager.errorType == 1 || statusManager.errorType == 2) {
                        loadRankingData();
                    } else {
                        // Launched with statusManager.requestCode so that onActivityResult can
                        // recognise this return and reload.
                        startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), statusManager.requestCode);
                    }
                });
            }
        });
    }

    public final void setupListeners() {
        consumptionRankingFragmentMt.setNavigationOnClickListener(v -> activity.onBackPressed());
        consumptionRankingFragmentMt.setOnMenuItemClickListener(item -> {
            //规则
            showRuleDialog();
            return true;
        });

        // The detail screen receives the row's member id.
        rankingAdapter.setItemClickListener((view, id) -> startFragment(
                ConsumptionDetailFragment.newInstance(id)
        ));
    }

    public final void loadInitialData() {
        loadRankingData();
    }
}
