/*
 * Shows one member's consumption records in a list, with loading, empty and error states handled
 * by a StatusLayoutManager around the RecyclerView. newInstance stores the member id in the
 * arguments, and during setup initAdapter reads it and builds the adapter and status layout.
 * loadDetails then sends an authorized GET for that member, parses the reply with Gson and hands
 * the records to the adapter. Failures are split into error types 0, 1 and 2. The retry button
 * either reloads or opens the wireless settings, and returning from those settings through
 * onActivityResult reloads again.
 */
package module.homepage.consumptionranking.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import application.App;

import base.BaseNavFragment;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.gson.Gson;
import com.koushikdutta.ion.Ion;
import com.lalala.lalala.R;
import com.tortetix.utilone.net.NetManager;

import app.net.ApiUrls;
import app.net.ResponseParser;
import app.toast.ToastUtils;
import lib.common.widget.list.binder.ListViewBinder;
import lib.common.widget.list.setup.RecyclerViewSetup;
import lib.common.widget.status.callback.StatusViewCallback;
import lib.common.widget.status.manager.StatusLayoutManager;

import java.util.List;

import module.homepage.consumptionranking.adapter.ConsumptionDetailAdapter;
import module.homepage.consumptionranking.bean.ConsumptionDetailBean;

public class ConsumptionDetailFragment extends BaseNavFragment {

    public MaterialToolbar consumptionFragmentMt;
    public RecyclerView consumptionFragmentRv;

    /**
     * Stays 0 when the fragment was created without arguments.
     */
    public int memberListId;

    public ConsumptionDetailAdapter adapter;

    public StatusLayoutManager statusView;

    /**
     * The key must match the one initAdapter reads.
     */
    public static ConsumptionDetailFragment newInstance(int memberListId) {
        Bundle args = new Bundle();
        args.putInt("HomepageMemberListId", memberListId);
        ConsumptionDetailFragment fragment = new ConsumptionDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_consumption_detail;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        // initAdapter must run before loadInitialData. It creates statusView and the adapter and
        // reads memberListId, and loadDetails uses all three.
        initAdapter();
        initExtra();
        loadInitialData();
        initToolbar();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResumeAction() {

    }

    @Override
    public void setupViews(View view) {
        activity.setSupportActionBar(consumptionFragmentMt);
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning true marks the back press as handled here, after the fragment is hidden.
        hideFragment();
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the settings screen opened from the offline retry button uses this code, so coming
        // back from it retries the load.
        if (requestCode == statusView.requestCode) {
            loadDetails();
        }
    }

    @Override
    public void onPauseCleanup() {

    }

    public final void initExtra() {

    }

    public final void initAdapter() {
        RecyclerViewSetup recyclerViewSetup = new RecyclerViewSetup(getContext(), consumptionFragmentRv);
        recyclerViewSetup.configure(true, 36, true, false, true);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 if the key is absent.
            memberListId = bundle.getInt("HomepageMemberListId");
        }

        adapter = new ConsumptionDetailAdapter(getContext());
        // The retry button exists only after the retry view is created, so its listener is
        // attached in this callback and reads statusView.errorType at click time.
        statusView = StatusLayoutManager.create(consumptionFragmentRv, new StatusViewCallback() {
            @Override
            public void onRetryViewCreated(View view) {
                View statusRetryMb = view.findViewById(R.id.statusRetryMb);
                statusRetryMb.setOnClickListener(v -> {
                    // 1: request failed, 2: unsuccessful response; otherwise there is no network
                    if (statusView.errorType == 1 || statusView.errorType == 2) {
                        loadDetails();
                    } else {
                        startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), statusView.requestCode);
                    }
                });
            }
        });
    }

    public final void initToolbar() {
        consumptionFragmentMt.setNavigationOnClickListener(v -> {
            activity.onBackPressed();
        });
    }

    public final void loadInitialData() {
        loadDetails();
    }

    /**
     * 获取消费明细
     */
    public final void loadDetails() {
        // When offline, no request is sent and error type 0 is shown, whose retry opens the
        // settings.
        if (NetManager.isNetworkConnected(activity)) {
            statusView.showLoading();
            // The URL is MEMBER_URL followed by the member id and /shop/, so id 42 gives
            // MEMBER_URL + "42/shop/". The request times out after 5000 ms and carries the app's
            // Authorization header.
            Ion.with(this)
                    .load("GET", ApiUrls.MEMBER_URL + memberListId + "/shop/")
                    .setTimeout(5000)
                    .setLogging("IonLogging", 1)
                    .setHeader("Authorization", App.getInstance().getAuthHeader())
                    .asJsonObject()
                    .setCallback((e, result) -> {
                        if (e == null) {
                            // Success is judged on the raw JSON text by ResponseParser before Gson
                            // maps the same object onto ConsumptionDetailBean.
                            if (ResponseParser.isSuccessCode(result.toString())) {
                                ConsumptionDetailBean responseBean = new Gson().fromJson(result, ConsumptionDetailBean.class);
                                List<ConsumptionDetailBean.DataBean> dataList = responseBean.getData();
                                // A null or empty data list shows the empty view and leaves the
                                // adapter's previous list in place.
                                if (dataList != null && dataList.size() > 0) {
                                    statusView.showContent();
                                    adapter.setDataList(dataList);
                                    // bind runs after each successful load, once the adapter's
                                    // list has been replaced.
                                    ListViewBinder.bind(consumptionFragmentRv, adapter);
                                } else {
                                    statusView.showEmpty();
                                }
                            } else {
                                // Error type 2 means the server answered but not with a success
                                // code; its message is shown as a toast.
                                statusView.showError(2);
                                ToastUtils.show(activity, ResponseParser.getResponseMessage(result.toString()));
                            }
                        } else {
                            // Error type 1 means the request itself failed, for example on a
                            // timeout.
                            statusView.showError(1);
                        }
                    });
        } else {
            statusView.showError(0);
        }
    }

}
