/*
 * Loads a list of member integration entries for the logged-in user into a RecyclerView. Tapping
 * an entry opens a detail screen, and the search view opens a search screen. initListeners builds
 * the adapter and the status layout, then loads the list and wires the listeners. Loading POSTs to
 * a per-user URL and switches the status layout between loading, content, empty and error. The
 * error type passed to showError decides what the retry button does: types 1 and 2 reload at once,
 * and any other type opens the wireless settings. Returning from those settings with the stored
 * request code reloads the list.
 */
package module.homepage.memberintegration;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import application.App;

import base.BaseNavFragment;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.gson.Gson;
import com.lalala.lalala.R;
import com.tortetix.utilone.net.NetManager;

import lib.http.client.HttpClient;

import lib.shared.widget.toolbar.helper.ToolbarCollapseHelper;
import lib.common.widget.list.setup.RecyclerViewSetup;
import lib.common.widget.list.binder.ListViewBinder;
import lib.common.widget.status.callback.StatusViewCallback;
import lib.common.widget.status.manager.StatusLayoutManager;

import app.net.ApiUrls;
import app.net.ResponseParser;
import app.toast.ToastUtils;

import java.util.List;

import module.homepage.memberintegration.adapter.MemberIntegrationListAdapter;
import module.homepage.memberintegration.bean.MemberIntegrationListBean;
import module.homepage.memberintegration.fragment.MemberIntegrationDetailFragment;
import module.homepage.memberintegration.fragment.MemberIntegrationSearchFragment;

public class MemberIntegrationFragment extends BaseNavFragment {

    /**
     * Filled by the generated ViewBinding class.
     */
    public RecyclerView memberIntegrationFragmentRv;
    public MaterialToolbar memberIntegrationFragmentMt;

    /**
     * Created in initAdapter. loadIntegrationList, the retry button and onActivityResult all read
     * it, so they depend on initAdapter having run.
     */
    public StatusLayoutManager stateManager;

    public MemberIntegrationListAdapter listAdapter;

    /**
     * Creates a new instance with an empty argument bundle.
     */
    public static MemberIntegrationFragment newInstance() {
        Bundle args = new Bundle();
        MemberIntegrationFragment fragment = new MemberIntegrationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_member_integration;
    }

    @Override
    public void setupViews(View view) {
        // use MaterialToolbar
        activity.setSupportActionBar(memberIntegrationFragmentMt);
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        // Order matters: initAdapter creates stateManager and listAdapter, which
        // loadIntegrationList and setListeners then use.
        initAdapter();
        prepareData();
        refreshData();
        setListeners();
    }

    public final void prepareData() {
    }

    public final void initAdapter() {
        new RecyclerViewSetup(getContext(), memberIntegrationFragmentRv)
                .configure(
                        false,
                        0,
                        false,
                        false,
                        true
                );
        listAdapter = new MemberIntegrationListAdapter(getContext());
        // Setup StatusLayoutManager
        stateManager = StatusLayoutManager.create(memberIntegrationFragmentRv, new StatusViewCallback() {
            @Override
            public void onRetryViewCreated(View v) {
                View retryBtn = v.findViewById(R.id.statusRetryMb);
                retryBtn.setOnClickListener((clickedView) -> {
                    // Request and server errors retry directly; otherwise the network settings are opened
                    if (stateManager.errorType != 1 && stateManager.errorType != 2) {
                        // The result arrives in onActivityResult with this request code, and that
                        // triggers a reload.
                        startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), stateManager.requestCode);
                    } else {
                        loadIntegrationList();
                    }

                });
            }
        });
    }

    public final void refreshData() {
        loadIntegrationList();
    }

    public final void loadIntegrationList() {
        // With no connection, no request is sent and error type 0 is shown, so retry opens the
        // wireless settings.
        if (NetManager.isNetworkConnected(activity)) {
            // Scroll flags are set to 0 while loading and to 21 once content is shown.
            ToolbarCollapseHelper.setScrollFlags(memberIntegrationFragmentMt, 0);
            stateManager.showLoading();
            // The URL is the base URL, then the user id, then "/cent/"; for user 42 it ends in
            // "42/cent/".
            HttpClient.with(this)
                    .load("POST", ApiUrls.CLERK_CENT_URL + App.getInstance().getUserInfo().getUserId() + "/cent/")
                    .setTimeout(5_000)
                    .setLogging("IonLogging", 1)
                    .setHeader("Authorization", App.getInstance().getAuthHeader())
                    .asJsonObject().setCallback((error, response) -> {
                // Any error reported by the client, such as no response within the 5000 ms
                // timeout, shows error type 1, so retry reloads directly.
                if (error == null) {
                    // Success is judged from the response text. On failure, error type 2 is shown
                    // and the server message is shown in a toast.
                    if (ResponseParser.isSuccessCode(response.toString())) {
                        List<MemberIntegrationListBean.DataBean> dataBeans = new Gson().fromJson(response, MemberIntegrationListBean.class).getData();
                        // A null or empty data list shows the empty view instead of an empty list.
                        if (dataBeans != null && dataBeans.size() > 0) {
                            ToolbarCollapseHelper.setScrollFlags(memberIntegrationFragmentMt, 21);
                            stateManager.showContent();
                            listAdapter.setItems(dataBeans);
                            ListViewBinder.bind(memberIntegrationFragmentRv, listAdapter);
                        } else {
                            stateManager.showEmpty();
                        }
                    } else {
                        stateManager.showError(2);
                        ToastUtils.show(activity, ResponseParser.getResponseMessage(response.toString()));
                    }
                } else {
                    stateManager.showError(1);
                }
            });
        } else {
            stateManager.showError(0);
        }
    }

    public final void setListeners() {
        memberIntegrationFragmentMt.setNavigationOnClickListener(v -> activity.onBackPressed());
        // Opens the detail screen for the tapped entry's data bean.
        listAdapter.setOnItemClickListener((view, dataBean) -> {
            startFragment(MemberIntegrationDetailFragment.newInstance(dataBean));
        });
    }

    @Override
    public boolean onBackPressed() {
        hideFragment();
        return true;
    }

    @Override
    public void onResumeAction() {
    }

    public void onViewClicked(View view) {
        // Only the search view is bound to this handler, and it opens the search screen.
        if (view.getId() == R.id.memberIntegrationFragmentDctvSearch) {
            startFragment(MemberIntegrationSearchFragment.newInstance());
        }
    }

    @Override
    public void onPauseCleanup() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the status manager's request code triggers a reload. Other results are ignored
        // here.
        if (requestCode == stateManager.requestCode) {
            loadIntegrationList();
        }
    }
}
