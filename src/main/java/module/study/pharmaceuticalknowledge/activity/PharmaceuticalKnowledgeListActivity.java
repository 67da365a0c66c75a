/*
 * Lists the drugs of one second-level classification, passed in under
 * PharmaceuticalKnowledgeTwoLevelClassificationListObject. The list is loaded from the server into
 * a RecyclerView wrapped by a status layout that switches between loading, content, empty and
 * error views. Tapping a row opens PharmaceuticalKnowledgeDetailActivity with that row's item and
 * remembers its position. When the detail screen posts a favourite change on RxBus, this screen
 * applies it to the remembered row; it registers in initParams and unregisters in onDestroy.
 * initListeners creates the adapter and status view, so it must run before initAdditional and
 * initStatusBar use them.
 */
package module.study.pharmaceuticalknowledge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import application.App;

import base.BaseActivity;

import butterknife.ButterKnife;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.gson.Gson;
import com.lalala.lalala.R;
import com.tortetix.utilone.net.NetManager;
import com.tortetix.utilone.rxbus.RxBus;
import com.tortetix.utilone.rxbus.annotation.Subscribe;
import com.tortetix.utilone.rxbus.annotation.Tag;
import com.tortetix.utilone.rxbus.thread.EventThread;

import lib.http.client.HttpClient;
import analytics.helper.JAnalyticsHelper;
import lib.toolkit.util.launch.ActivityLauncher;
import app.toast.ToastUtils;
import lib.common.widget.list.binder.ListViewBinder;
import lib.common.widget.list.setup.RecyclerViewSetup;
import lib.common.widget.status.callback.StatusViewCallback;
import lib.common.widget.status.manager.StatusLayoutManager;

import app.net.ApiUrls;
import app.net.ResponseParser;

import java.util.ArrayList;
import java.util.List;

import module.study.pharmaceuticalknowledge.adapter.ListAndSearchAdapter;
import module.study.pharmaceuticalknowledge.bean.ListAndSearchBean;
import module.study.pharmaceuticalknowledge.bean.TwoLevelClassificationListBean;

public class PharmaceuticalKnowledgeListActivity extends BaseActivity {
    public MaterialToolbar pharmaceuticalKnowledgeListActivityMt;
    public TextView pharmaceuticalKnowledgeListActivityTv;
    public RecyclerView pharmaceuticalKnowledgeListActivityRv;
    /**
     * The retry button reads its errorType, and onActivityResult reads its requestCode.
     */
    public StatusLayoutManager statusView;
    public ListAndSearchAdapter adapter;
    public TwoLevelClassificationListBean.DataBean.C3Bean twoLevelClassificationBean;
    /**
     * Stays 0 when the extras carry no classification.
     */
    public int classificationId;
    /**
     * Starts empty and is replaced only by a successful response's list, which may be null or
     * empty.
     */
    public List<ListAndSearchBean.DataBean> dataBeans;
    /**
     * Index of the last row opened; favourite events from the detail screen update this row.
     */
    public int position;
    /**
     * Set in initListeners and subtracted in onDestroy to get the browse time.
     */
    public long startTime;

    @Override
    public void initParams(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pharmaceutical_knowledge_list);
        ButterKnife.bind(this);
        // Registering makes the @Subscribe method below receive the refresh tag until onDestroy
        // unregisters it.
        RxBus.get().register(this);
    }

    @Override
    public void initViews() {
        setSupportActionBar(pharmaceuticalKnowledgeListActivityMt);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initStatusBar() {
        loadList(classificationId);
    }

    @Override
    public void initAdditional() {
        pharmaceuticalKnowledgeListActivityMt.setNavigationOnClickListener(v -> finish());
        // The position is stored within this handler, so it is set before the detail screen starts
        // and can post an event.
        adapter.setItemClickListener((view, pos, data) -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("PharmaceuticalKnowledgeListObject", data);
            ActivityLauncher.start(PharmaceuticalKnowledgeListActivity.this, PharmaceuticalKnowledgeDetailActivity.class, bundle);
            position = pos;
        });
    }

    @Override
    public void initListeners() {
        new RecyclerViewSetup(this, pharmaceuticalKnowledgeListActivityRv).configure(2, 36, true, false, false);
        adapter = new ListAndSearchAdapter(this);
        dataBeans = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            twoLevelClassificationBean = (TwoLevelClassificationListBean.DataBean.C3Bean) bundle.getSerializable("PharmaceuticalKnowledgeTwoLevelClassificationListObject");
            if (twoLevelClassificationBean != null) {
                pharmaceuticalKnowledgeListActivityTv.setText(twoLevelClassificationBean.getName());
                classificationId = twoLevelClassificationBean.getId();
            }
        }
        statusView = StatusLayoutManager.create(pharmaceuticalKnowledgeListActivityRv, new StatusViewCallback() {
            @Override
            public void onRetryViewCreated(View view) {
                view.findViewById(R.id.statusRetryMb).setOnClickListener(v -> {
                    // After a failed request retry at once, otherwise open the network settings
                    if (statusView.errorType == 1
                            || statusView.errorType == 2) {
                        loadList(classificationId);
                    } else {
                        startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), statusView.requestCode);
                    }
                });
            }
        });
        startTime = System.currentTimeMillis();
    }

    /**
     * Without a connection it shows error 0 and sends nothing; otherwise it shows loading and
     * requests the list. For example, id 12 requests PHARMACEUTICAL_LIST + "12/".
     */
    public final void loadList(int classificationId) {
        if (NetManager.isNetworkConnected(this)) {
            statusView.showLoading();
            HttpClient.with(this)
                    .load("GET", ApiUrls.PHARMACEUTICAL_LIST + classificationId + "/")
                    .setTimeout(5 * 1000)
                    .setLogging("IonLogging", 1)
                    .setHeader("Authorization", App.getInstance().getAuthHeader())
                    .asJsonObject()
                    .setCallback((exception, response) -> {
                        if (exception == null) {
                            if (ResponseParser.isSuccessCode(response.toString())) {
                                ListAndSearchBean listAndSearchBean = new Gson().fromJson(response, ListAndSearchBean.class);
                                dataBeans = listAndSearchBean.getData();
                                // A null or empty list shows the empty view instead of binding the
                                // adapter.
                                if (dataBeans != null && dataBeans.size() > 0) {
                                    statusView.showContent();
                                    adapter.setDataList(dataBeans);
                                    ListViewBinder.bind(pharmaceuticalKnowledgeListActivityRv, adapter);
                                } else {
                                    statusView.showEmpty();
                                }
                            } else {
                                // These branches produce the error codes that the retry button
                                // tests: 2 for a failure code and 1 for an exception.
                                statusView.showError(2);
                                ToastUtils.show(PharmaceuticalKnowledgeListActivity.this, ResponseParser.getResponseMessage(response.toString()));
                            }
                        } else {
                            statusView.showError(1);
                        }
                    });
        } else {
            statusView.showError(0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the wireless settings opened by the retry button reloads the list,
        // whatever the resultCode.
        if (requestCode == statusView.requestCode) {
            loadList(classificationId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        // Without a classification there is nothing to record. Browse time is whole seconds, for
        // example 125400 ms gives 125.
        if (twoLevelClassificationBean == null) {
            return;
        }
        JAnalyticsHelper.onBrowseEvent(this, String.valueOf(twoLevelClassificationBean.getId()), twoLevelClassificationBean.getName(), "药品", ((System.currentTimeMillis() - startTime) / 1000), "手机号", App.getInstance().getUserInfo().getMobile());
    }

    @Subscribe(tags = {@Tag("PharmaceuticalKnowledgeRefreshPharmaceutical")}, thread = EventThread.MAIN_THREAD)
    public void pharmaceuticalKnowledgeRefreshPharmaceutical(Integer status) {
        // 5: added to favourites, 6: removed from favourites
        switch (status) {
            case 5:
                dataBeans.get(position).setFav(true);
                break;
            case 6:
                dataBeans.get(position).setFav(false);
                break;
            default:
                break;
        }
        // The whole list is redrawn even when the status matches neither case.
        adapter.notifyDataSetChanged();
    }
}
