/*
 * Hosts a two-pane screen with a toolbar, a classification container and a people container. Setup
 * builds a status view over the people container and then requests the classification list with
 * the app's Authorization header. The reply selects one of these states: loading, content, empty
 * or one of three error types. On content, the list fragment fills the classification pane and the
 * first classification's people fill the other pane; later list taps swap people fragments through
 * showPeople. The retry button either reloads or opens wireless settings, and returning from
 * settings reloads.
 */
package module.homepage.slowdiseasemanage;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;

import application.App;

import base.BaseNavFragment;

import butterknife.BindView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.gson.Gson;
import com.lalala.lalala.R;
import com.tortetix.utilone.net.NetManager;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import app.toast.ToastUtils;
import visibility.VisibilityHelper;
import lib.common.widget.status.callback.StatusViewCallback;
import lib.common.widget.status.manager.StatusLayoutManager;

import app.net.ApiUrls;
import app.net.ResponseParser;

import java.util.List;

import module.homepage.slowdiseasemanage.bean.ClassificationListBean;
import module.homepage.slowdiseasemanage.fragment.SlowDiseaseManageClassificationFragment;
import module.homepage.slowdiseasemanage.fragment.SlowDiseaseManagePeopleFragment;

/**
 * 两个list的菜单
 */
public class SlowDiseaseManageFragment extends BaseNavFragment {
    @BindView(R.id.slowDiseaseManageFragmentMt)
    MaterialToolbar slowDiseaseManageFragmentMt;
    @BindView(R.id.slowDiseaseManageFragmentFlClassification)
    FrameLayout slowDiseaseManageFragmentFlClassification;
    @BindView(R.id.slowDiseaseManageFragmentFlPeople)
    FrameLayout slowDiseaseManageFragmentFlPeople;

    /**
     * Created in initStatusView over the people container; loadClassifications, the retry button
     * and onActivityResult all read it, so it must exist before any of them runs.
     */
    private StatusLayoutManager statusHelper;

    /**
     * Takes no inputs, so the argument bundle stays empty.
     */
    public static SlowDiseaseManageFragment newInstance() {

        Bundle args = new Bundle();

        SlowDiseaseManageFragment fragment = new SlowDiseaseManageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_slow_disease_manage;
    }

    /**
     * Makes the toolbar the activity's action bar and hides its built-in title; the null check
     * covers an activity that exposes no action bar.
     */
    @Override
    public void setupViews(View rootView) {
        activity.setSupportActionBar(slowDiseaseManageFragmentMt);
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Hides this fragment and returns true, so the back press counts as handled here.
     */
    @Override
    public boolean onBackPressed() {
        hideFragment();

        return true;

    }

    // 用于显示网络异常view
    private void initStatusView() {
        statusHelper = StatusLayoutManager.create(slowDiseaseManageFragmentFlPeople, new StatusViewCallback() {
            @Override
            public void onRetryViewCreated(View view) {
                View retryMb = view.findViewById(R.id.statusRetryMb);
                retryMb.setOnClickListener(v -> {
                    //0 连接网络，1 连接异常，2 其他异常
                    int type = statusHelper.errorType;
                    // Types 1 and 2 come from a failed request or a non-success reply, so sending
                    // the request again is enough. Type 0 means no network, so wireless settings
                    // open with the helper's request code, which onActivityResult matches to
                    // reload.
                    if (type == 1	|| type==2) {
                        loadClassifications();
                    } else {
                        startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS),
                                statusHelper.requestCode);
                    }

                });
            }
        });
    }

    /**
     * With no network it shows error 0 and sends nothing. Otherwise it shows loading and sends a
     * GET with a 5000 ms timeout; the JSON callback picks the resulting state.
     */
    private void loadClassifications() {
        if (NetManager.isNetworkConnected(activity)) {
            statusHelper.showLoading();
            LoadBuilder<Builders.Any.B> requestBuilder = Ion.with(this);
            requestBuilder
                    .load("GET", ApiUrls.SLOW_DISEASE_CLASSIFICATION)
                    .setTimeout(5000)
                    .setLogging("IonLogging", 1)
                    .setHeader("Authorization", App.getInstance().getAuthHeader())
                    .asJsonObject()
                    .setCallback((e, result) -> {
                        // A non-null exception means the request itself failed, for example by
                        // timing out, which gives error 1.
                        if (e == null) {
                            // The raw reply text is checked for a success code before Gson parses
                            // it; a failing code shows error 2 and toasts the server's message.
                            if(ResponseParser.isSuccessCode(result.toString())){
                                Gson gson = new Gson();
                                ClassificationListBean classificationListBean = gson.fromJson(result, ClassificationListBean.class);
                                List<ClassificationListBean.DataBean> data = classificationListBean.getData();
                                // A null or empty list shows the empty state, so
                                // showClassifications, which reads index 0, only runs with at
                                // least one entry.
                                if (data != null && data.size() > 0) {
                                    statusHelper.showContent();
                                    showClassifications(classificationListBean);
                                } else {
                                    statusHelper.showEmpty();
                                }
                            }else{
                                statusHelper.showError(2);
                                ToastUtils.show(activity, ResponseParser.getResponseMessage(result.toString()));
                            }
                        } else {
                            statusHelper.showError(1);
                        }
                    });
        } else {
            statusHelper.showError(0);
        }
    }

    @Override
    public void initListeners() {
        // Order matters: the status view must exist before fetchData, because loadClassifications
        // calls statusHelper at once.
        initStatusView();
        setupExtras();
        fetchData();
        initToolbar();
    }

    private void initToolbar() {
        // The toolbar's navigation icon hands off to the activity's back handling.
        slowDiseaseManageFragmentMt.setNavigationOnClickListener(view -> activity.onBackPressed());
    }

    private void fetchData() {
        loadClassifications();

    }

    private void setupExtras() {

    }

    @Override
    public void onResumeAction() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code used to open wireless settings triggers a reload, and the result
        // code is ignored; if the network is still off on return, error 0 shows again.
        if (requestCode == statusHelper.requestCode) {
            loadClassifications();
        }
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onPauseCleanup() {

    }

    /**
     * Loads the list fragment with the full bean into the classification pane. It also loads a
     * people fragment for the first entry's id, which matches the adapter's initial selection of
     * position 0.
     */
    private void showClassifications(ClassificationListBean classificationListBean) {
        VisibilityHelper.show(slowDiseaseManageFragmentFlClassification);

        loadRootFragment(R.id.slowDiseaseManageFragmentFlClassification, SlowDiseaseManageClassificationFragment.newInstance(classificationListBean));

        SlowDiseaseManagePeopleFragment slowDiseaseManagePeopleFragment = SlowDiseaseManagePeopleFragment.newInstance(classificationListBean.getData().get(0).getId());
        loadFragment(R.id.slowDiseaseManageFragmentFlPeople, slowDiseaseManagePeopleFragment, false, false);
    }

    /**
     * Called by the classification list on each tap; it finds the people fragment already loaded
     * and asks it to show the given one, and does nothing if none is found.
     */
    public void showPeople(SlowDiseaseManagePeopleFragment slowDiseaseManagePeopleFragment) {
        BaseNavFragment fragment = findFragment(SlowDiseaseManagePeopleFragment.class);

        if (fragment != null) {
            fragment.showHideFragment(slowDiseaseManagePeopleFragment, false);
        }

    }

}
