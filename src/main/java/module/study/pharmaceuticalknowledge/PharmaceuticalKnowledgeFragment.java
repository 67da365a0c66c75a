/*
 * Loads the first-level drug classification list from the server and shows it in two panes, the
 * first-level list and the second-level content for the first entry. A StatusLayoutManager wraps
 * the second-level frame and shows loading, content, empty or error states. The error type it
 * records decides what the retry button does. loadClassifications is the single fetch path, called
 * at start, on retry and after the network settings screen returns. showClassifications runs only
 * when the response holds at least one item.
 */
package module.study.pharmaceuticalknowledge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import application.App;

import base.BaseNavFragment;

import com.google.gson.Gson;
import com.lalala.lalala.R;
import com.tortetix.utilone.net.NetManager;

import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.koushikdutta.ion.Ion;

import app.toast.ToastUtils;
import visibility.VisibilityHelper;
import lib.common.widget.status.callback.StatusViewCallback;
import lib.common.widget.status.manager.StatusLayoutManager;

import java.util.List;

import module.study.pharmaceuticalknowledge.bean.OneLevelClassificationListBean;
import module.study.pharmaceuticalknowledge.fragment.PharmaceuticalKnowledgeOneLevelClassificationFragment;
import module.study.pharmaceuticalknowledge.fragment.PharmaceuticalKnowledgeTwoLevelClassificationFragment;

import app.net.ApiUrls;
import app.net.ResponseParser;

public class PharmaceuticalKnowledgeFragment extends BaseNavFragment {

    public FrameLayout pharmaceuticalKnowledgeFragmentFlOneLevelClassification;
    public FrameLayout pharmaceuticalKnowledgeFragmentFlTwoLevelClassification;


    public StatusLayoutManager statusView;

    public static PharmaceuticalKnowledgeFragment newInstance() {
        Bundle args = new Bundle();
        PharmaceuticalKnowledgeFragment fragment = new PharmaceuticalKnowledgeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run before loadClassifications, which calls statusView without a null check.
     */
    public final void initStatusView() {
        statusView = StatusLayoutManager.create(pharmaceuticalKnowledgeFragmentFlTwoLevelClassification, new StatusViewCallback() {
            @Override
            public void onRetryViewCreated(View retryView) {

                retryView.findViewById(R.id.statusRetryMb)
                        .setOnClickListener(view -> {
                            // States 1 and 2 come from a failed request; any other state opens the network settings.
                            if (statusView.errorType == 2 || statusView.errorType == 1) {
                                loadClassifications();
                            } else {
                                // Uses the manager's requestCode so onActivityResult can recognise
                                // the return from the settings screen.
                                startActivityForResult(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS), statusView.requestCode);
                            }
                        });
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pharmaceutical_knowledge;
    }

    @Override
    public void setupViews(View root) {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        initStatusView();
        initWidgets();
        loadInitialData();
        initEvents();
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

    public final void loadClassifications() {
        // With no connection the request is never sent and error state 0 is shown, which makes
        // retry open the network settings.
        if (NetManager.isNetworkConnected(activity)) {
            statusView.showLoading();
            LoadBuilder<Builders.Any.B> builder = Ion.with(this);
            Builders.Any.B request = builder.load("GET", ApiUrls.ONE_LEVEL_CLASSIFICATION_LIST);
            // Times out after 5000 ms, and the callback then receives an exception, giving error
            // state 1.
            request.setTimeout(5000);
            request.setLogging("IonLogging", 1);
            // Each request sends the app's current Authorization header, read at call time.
            request.setHeader("Authorization", App.getInstance().getAuthHeader());

            request.asJsonObject().setCallback((exception, response) -> {
                if (exception == null) {
                    // The server's own result code is checked on the JSON text before Gson parses
                    // the body.
                    if (ResponseParser.isSuccessCode(response.toString())) {
                        Gson gson = new Gson();
                        OneLevelClassificationListBean oneLevelClassificationListBean = gson.fromJson(response, OneLevelClassificationListBean.class);
                        List<OneLevelClassificationListBean.DataBean> data = oneLevelClassificationListBean.getData();
                        // An empty list and a missing data array both lead to the empty state, not
                        // an error.
                        if (data != null && data.size() > 0) {
                            statusView.showContent();
                            showClassifications(oneLevelClassificationListBean);
                        } else {
                            statusView.showEmpty();
                        }
                    } else {
                        // Error state 2 means the server answered with a failure code, and its
                        // message is shown as a toast.
                        statusView.showError(2);
                        ToastUtils.show(activity, ResponseParser.getResponseMessage(response.toString()));
                    }
                } else {
                    // Error state 1 covers transport failures such as a timeout or unreadable
                    // JSON.
                    statusView.showError(1);
                }
            });
        } else {
            statusView.showError(0);
        }
    }

    public final void loadInitialData() {
        loadClassifications();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from the settings screen triggers a reload, whether or not the user changed
        // anything.
        if (requestCode == statusView.requestCode) {
            loadClassifications();
        }
    }
    public final void initWidgets() {
    }

    public final void initEvents() {
    }

    /**
     * Relies on the caller having checked that the data list is non-empty, since it reads element
     * 0.
     */
    public final void showClassifications(OneLevelClassificationListBean oneLevelClassificationListBean) {
        VisibilityHelper.show(pharmaceuticalKnowledgeFragmentFlOneLevelClassification);

        loadRootFragment(R.id.pharmaceuticalKnowledgeFragmentFlOneLevelClassification, PharmaceuticalKnowledgeOneLevelClassificationFragment.newInstance(oneLevelClassificationListBean));

        // The second-level pane starts with the classification id of the first list item.
        loadFragment(R.id.pharmaceuticalKnowledgeFragmentFlTwoLevelClassification, PharmaceuticalKnowledgeTwoLevelClassificationFragment.newInstance(oneLevelClassificationListBean.getData().get(0).getId()), false, false);

    }

    /**
     * Does nothing when no second-level fragment is found; otherwise that fragment shows the given
     * one via showHideFragment with false.
     */
    public void addTwoLevelFragment(PharmaceuticalKnowledgeTwoLevelClassificationFragment fragment) {
        BaseNavFragment twoLevelClassificationFragment = (BaseNavFragment) findFragment(PharmaceuticalKnowledgeTwoLevelClassificationFragment.class);
        if (twoLevelClassificationFragment != null) {
             twoLevelClassificationFragment.showHideFragment(fragment,false);
        }
    }

}
