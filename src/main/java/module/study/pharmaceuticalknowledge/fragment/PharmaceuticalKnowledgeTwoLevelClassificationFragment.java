/*
 * Fetches, page by page, the second-level categories of one first-level category, each with its
 * third-level items, and shows them in a list. newInstance stores the id in the arguments.
 * initListeners builds the widgets and reads the id, loads page 1, then wires item clicks and
 * refresh or load-more. loadPage is the only request path. It checks the network, sends a GET,
 * appends the returned rows to the fragment's accumulated lists, and sets the status view
 * (loading, content, empty, or error type 0, 1 or 2) and the refresh helper from the outcome. The
 * page field is shared: refresh resets it to 1, load-more raises it, and a failed later page steps
 * it back.
 */
package module.study.pharmaceuticalknowledge.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.refresh.RefreshHelper;

import application.App;

import base.BaseNavFragment;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lalala.lalala.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortetix.utilone.net.NetManager;

import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.koushikdutta.ion.Ion;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import lib.toolkit.util.launch.ActivityLauncher;
import app.toast.ToastUtils;
import lib.common.widget.list.setup.RecyclerViewSetup;
import lib.common.widget.list.binder.ListViewBinder;
import app.util.widget.list.scroll.ScrollHelper;
import lib.common.widget.status.callback.StatusViewCallback;
import lib.common.widget.status.manager.StatusLayoutManager;

import module.study.pharmaceuticalknowledge.activity.PharmaceuticalKnowledgeListActivity;
import module.study.pharmaceuticalknowledge.adapter.TwoLevelClassificationListAdapter;
import module.study.pharmaceuticalknowledge.bean.TwoLevelClassificationListBean;

import app.net.ApiUrls;
import app.net.ResponseParser;

/**
 * 启动【药品知识】二级分类fragment
 *
 * @see #newInstance
 */
public class PharmaceuticalKnowledgeTwoLevelClassificationFragment extends BaseNavFragment {

    @BindView(R.id.pharmaceuticalKnowledgeTwoLevelClassificationFragmentRv)
    RecyclerView pharmaceuticalKnowledgeTwoLevelClassificationFragmentRv;
    @BindView(R.id.pharmaceuticalKnowledgeTwoLevelClassificationFragmentSrl)
    SmartRefreshLayout pharmaceuticalKnowledgeTwoLevelClassificationFragmentSrl;

    private TwoLevelClassificationListAdapter adapter;
    private StatusLayoutManager statusLayout;
    /**
     * Read from the arguments in initWidgets. Stays 0 when none were given.
     */
    private int oneLevelClassificationId;
    /**
     * 1-based page number sent with each request. It is stepped back when a later page fails, so
     * the next load-more asks for the same page again.
     */
    private int page = 1;
    private RefreshHelper refreshHelper;
    /**
     * Second-level rows gathered over all loaded pages. c3Lists holds the matching third-level
     * item lists and is appended and cleared alongside it.
     */
    private List<TwoLevelClassificationListBean.DataBean.C2Bean> c2List;
    private List<List<TwoLevelClassificationListBean.DataBean.C3Bean>> c3Lists;
    private ScrollHelper scrollHelper;

    public PharmaceuticalKnowledgeTwoLevelClassificationFragment() {

    }

    /**
     * Stores the first-level id under the key that initWidgets reads back.
     */
    public static PharmaceuticalKnowledgeTwoLevelClassificationFragment newInstance(int oneLevelClassificationId) {
        Bundle args = new Bundle();
        args.putInt("PharmaceuticalKnowledgeOneLevelClassificationListId", oneLevelClassificationId);
        PharmaceuticalKnowledgeTwoLevelClassificationFragment fragment = new PharmaceuticalKnowledgeTwoLevelClassificationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pharmaceutical_knowledge_two_level_classification;
    }

    @Override
    public void setupViews(View view) {

    }

    @Override
    public void initListeners() {
        // initWidgets must run first: it builds the adapter and status layout and reads the id that
        // loadData uses.
        initWidgets();
        initExtras();
        loadData();
        initEvents();
    }

    @Override
    public void onResumeAction() {

    }

    @Override
    public void onPauseCleanup() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    private void initExtras() {

    }

    private void initWidgets() {
        new RecyclerViewSetup(getContext(), pharmaceuticalKnowledgeTwoLevelClassificationFragmentRv)
                .configure(true, 36, true, false, false);
        refreshHelper = new RefreshHelper(pharmaceuticalKnowledgeTwoLevelClassificationFragmentSrl);
        refreshHelper.disableRefreshAndLoad();
        adapter = new TwoLevelClassificationListAdapter(getActivity());
        // RecyclerView then matches rows between updates through the adapter's getItemId values.
        adapter.setHasStableIds(true);
        c2List = new ArrayList<>();

        c3Lists = new ArrayList<>();

        Bundle bundle = getArguments();
        if (bundle != null) {
            oneLevelClassificationId = bundle.getInt("PharmaceuticalKnowledgeOneLevelClassificationListId");
        }

        // The status views wrap the refresh layout; only the retry view gets behaviour here.
        statusLayout = StatusLayoutManager.create(pharmaceuticalKnowledgeTwoLevelClassificationFragmentSrl, new StatusViewCallback() {

            @Override
            public void onRetryViewCreated(View view) {
                view.findViewById(R.id.statusRetryMb).setOnClickListener(v -> {
                    int statusId = statusLayout.errorType;
                    // 1 and 2 are request failures that can be retried; otherwise the network is off
                    if (statusId == 1 || statusId == 2) {
                        // Retrying counts as a first load, so the loading view returns. page is
                        // unchanged, and it is always 1 here, because error views are shown only
                        // for page 1.
                        loadPage(oneLevelClassificationId, true);
                    } else {
                        // Type 0 means no network, so the system wireless settings open;
                        // onActivityResult reloads when that screen returns with the same request
                        // code.
                        startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), statusLayout.requestCode);
                    }
                });
            }
        });

        scrollHelper = new ScrollHelper();
    }

    private void initEvents() {
        adapter.setListener(new TwoLevelClassificationListAdapter.OnItemActionListener() {
            @Override
            public void onChildClick(View view, TwoLevelClassificationListBean.DataBean.C3Bean bean) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("PharmaceuticalKnowledgeTwoLevelClassificationListObject", bean);
                // Opens the list screen for the tapped third-level item, passing the serialized
                // bean in the bundle.
                ActivityLauncher.start(activity, PharmaceuticalKnowledgeListActivity.class, bundle);
            }

            @Override
            public void onSubListExpanded(int parentAdapterPosition) {
                RecyclerView.LayoutManager layoutManager = pharmaceuticalKnowledgeTwoLevelClassificationFragmentRv.getLayoutManager();
                // Only scrolls once the RecyclerView has a layout manager; the parent row's
                // position is handed to the scroll helper.
                if (layoutManager != null) {
                    scrollHelper.scrollToPosition(pharmaceuticalKnowledgeTwoLevelClassificationFragmentRv, parentAdapterPosition, -1);
                }
            }
        });
        pharmaceuticalKnowledgeTwoLevelClassificationFragmentSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Starts again from the first page. The response handler passes both lists to
                // refreshHelper.clearIfRefreshing before appending.
                page = 1;
                // Clears an earlier no-more-data state so load-more can fire again after a
                // refresh.
                pharmaceuticalKnowledgeTwoLevelClassificationFragmentSrl.setNoMoreData(false);
                // Not a first load, so the current rows stay visible instead of the full loading
                // view.
                loadPage(oneLevelClassificationId, false);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request; loadPage steps it back on failure, e.g. a failed page
                // 3 leaves page at 2.
                page++;
                loadPage(oneLevelClassificationId, false);
            }
        });
    }

    private void loadData() {
        loadPage(oneLevelClassificationId, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the wireless settings opened by the retry view. The list reloads with the
        // loading view whatever the result code is.
        if (requestCode == statusLayout.requestCode) {// 网络变化
            loadPage(oneLevelClassificationId, true);
        }

    }

    /**
     * When isFirstLoad is true, the loading view is shown. Without a network, retry type 0 is
     * shown for page 1 and no request is made.
     */
    private void loadPage(int id, boolean isFirstLoad) {
        // Offline on a later page, the rows stay and page rolls back, e.g. load-more to page 2
        // leaves page at 1.
        if (!NetManager.isNetworkConnected(activity)) {
            if (page == 1) {
                statusLayout.showError(0);
            } else {
                statusLayout.showContent();
                page--;
            }
            // Ends the helper's refresh or load-more state, since no response will arrive to end
            // it.
            refreshHelper.stopRefreshOrLoad();
            return;
        }

        if (isFirstLoad) {
            statusLayout.showLoading();
        }

        // The path is the API prefix, the category id and "/category/". Each request also carries
        // page, a fixed page_size of 10, the app's auth header and a 5000 ms timeout.
        LoadBuilder<Builders.Any.B> requestBuilder = Ion.with(this);
        requestBuilder.load("GET", ApiUrls.PHARMACEUTICAL_KNOWLEDGE + id + "/category/")
                .setTimeout(5000)
                .setLogging("IonLogging", 1)
                .setHeader("Authorization", App.getInstance().getAuthHeader())
                .addQuery("page", String.valueOf(page))
                .addQuery("page_size", "10")
                .asJsonObject()
                .setCallback((error, result) -> {
                    // Shadows the field and holds only this response's rows. It stays null unless
                    // a successful body has data, and its size is the count passed to
                    // finishWithResult.
                    List<TwoLevelClassificationListBean.DataBean.C2Bean> c2List = null;

                    if (error == null) {
                        // A response that arrives can still report failure in its body code; that
                        // case is handled in the else branch below.
                        if (ResponseParser.isSuccessCode(result.toString())) {
                            TwoLevelClassificationListBean.DataBean data = new Gson().fromJson(result, TwoLevelClassificationListBean.class).getData();
                            if (data != null) {
                                c2List = data.getC2();
                                List<List<TwoLevelClassificationListBean.DataBean.C3Bean>> c3Lists = data.getC3();
                                if (c2List != null && c2List.size() > 0) {
                                    refreshHelper.clearIfRefreshing(this.c2List, this.c3Lists);
                                    // A page-1 retry after a failed refresh replaces the rows as well.
                                    if (page == 1) {
                                        this.c2List.clear();
                                        this.c3Lists.clear();
                                    }
                                    // Appending keeps earlier pages, e.g. two full pages of 10
                                    // rows give 20 rows in the adapter.
                                    this.c2List.addAll(c2List);
                                    this.c3Lists.addAll(c3Lists);

                                    statusLayout.showContent();
                                    // The adapter gets the whole accumulated lists and is attached
                                    // again after every page that has rows.
                                    adapter.setData(this.c2List, this.c3Lists);
                                    ListViewBinder.bind(pharmaceuticalKnowledgeTwoLevelClassificationFragmentRv, adapter);
                                } else {
                                    // An empty page shows the empty view on page 1, but a later
                                    // page just keeps its rows. page is not stepped back, and
                                    // finishWithResult gets a count of 0.
                                    if (page == 1) {
                                        statusLayout.showEmpty();
                                    } else {
                                        statusLayout.showContent();
                                    }
                                }
                            } else {
                                // Same handling when the body has no data object.
                                if (page == 1) {
                                    statusLayout.showEmpty();
                                } else {
                                    statusLayout.showContent();
                                }
                            }
                        } else {
                            // A failure code from the server gives error type 2 on page 1; on a
                            // later page the rows stay and page rolls back. The server's message
                            // is toasted in both cases.
                            if (page == 1) {
                                statusLayout.showError(2);
                            } else {
                                statusLayout.showContent();
                                page--;
                            }
                            ToastUtils.show(activity, ResponseParser.getResponseMessage(result.toString()));
                        }

                        // Runs for every response that arrived, with the success flag read again
                        // from the body and the number of rows parsed.
                        refreshHelper.finishWithResult(ResponseParser.isSuccessCode(result.toString()), c2List != null ? c2List.size() : 0);
                    } else {
                        // Transport failure, such as the timeout, gives error type 1 on page 1; on
                        // a later page the rows stay and page is stepped back.
                        if (page == 1) {
                            statusLayout.showError(1);
                        } else {
                            statusLayout.showContent();
                            page--;
                        }
                        refreshHelper.stopRefreshOrLoad();
                    }
                });
    }
}
