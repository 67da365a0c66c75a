/*
 * Searches members by a keyword taken from the fragment arguments and shows the matches in a list
 * wrapped by a status layout. initListeners runs the setup in a fixed order: it builds the list
 * and the status layout, reads the keyword, starts the query, and then attaches listeners.
 * searchMembers posts the keyword with the app's auth header. It maps each outcome to a status
 * state: content, empty, error 2 with the server's message as a toast, error 1 for a failed
 * request, or error 0 when offline. The retry button either re-queries or opens wireless settings,
 * and returning from settings re-queries.
 */
package module.member.fragment;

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

import com.koushikdutta.ion.Ion;
import app.toast.ToastUtils;
import lib.common.widget.list.binder.ListViewBinder;
import lib.common.widget.list.setup.RecyclerViewSetup;
import lib.common.widget.status.callback.StatusViewCallback;
import lib.common.widget.status.manager.StatusLayoutManager;

import java.util.List;

import module.member.adapter.MemberListAdapter;
import module.member.bean.MemberListBean;

import app.net.ApiUrls;
import app.net.ResponseParser;

public class MemberSearchFragment extends BaseNavFragment {
    /**
     * Created in initRecyclerView; its errorType drives the retry button and its requestCode links
     * the settings screen to onActivityResult.
     */
    public StatusLayoutManager statusView;
    public MaterialToolbar memberSearchFragmentMt;
    public RecyclerView memberSearchFragmentRv;
    public MemberListAdapter adapter;
    /**
     * Sent as the "search" body parameter; it stays null when the fragment has no arguments.
     */
    public String keyword;

    /**
     * 创建MemberSearchFragment，默认触发查询
     *
     * @param keyword 查询关键词
     */
    public static MemberSearchFragment newInstance(String keyword) {
        Bundle args = new Bundle();
        // The key must match the one read in initExtras, or the search runs with a null keyword.
        args.putString("MemberKeyword", keyword);
        MemberSearchFragment fragment = new MemberSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_member_search;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        // The order matters: statusView and adapter must exist before refreshData and setListeners
        // use them, and initExtras must run before refreshData so the keyword is set.
        initRecyclerView();
        initExtras();
        refreshData();
        setListeners();
    }

    @Override
    public void onResumeAction() {

    }

    public final void initRecyclerView() {
        new RecyclerViewSetup(getContext(), memberSearchFragmentRv)
                .configure(true, 36, true, false, false);
        // The adapter is created here but attached to the RecyclerView only after a successful,
        // non-empty result.
        adapter = new MemberListAdapter(getContext());
        // The status layout wraps the RecyclerView, so loading, empty and error views replace the
        // list rather than stacking over it.
        statusView = StatusLayoutManager.create(memberSearchFragmentRv, new StatusViewCallback() {
            @Override
            public void onRetryViewCreated(View view) {
                view.findViewById(R.id.statusRetryMb).setOnClickListener(v -> {
                    // 1: request failed, 2: server returned an error; otherwise there is no network
                    if (statusView.errorType == 1 || statusView.errorType == 2) {
                        searchMembers();
                    } else {
                        // The result comes back through onActivityResult, which matches this
                        // request code and searches again.
                        startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), statusView.requestCode);
                    }
                });
            }
        });
    }

    public final void initExtras() {
        Bundle extras = getArguments();
        // Without arguments the keyword keeps its current value, which is null on a fresh instance
        // from newInstance.
        if (extras == null) return;

        keyword = extras.getString("MemberKeyword");
    }

    @Override
    public void onPauseCleanup() {

    }

    @Override
    public void setupViews(View view) {
        activity.setSupportActionBar(memberSearchFragmentMt);
        if (activity.getSupportActionBar() != null) {
            // Hides the activity title so only the toolbar's own layout shows.
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    public final void refreshData() {
        searchMembers();
    }

    public final void searchMembers() {
        // When offline no request is sent; error type 0 makes the retry button open wireless
        // settings instead of re-querying.
        if (NetManager.isNetworkConnected(activity)) {
            statusView.showLoading();

            // Ion ties the request to this fragment and times it out after 5000 ms; the JSON
            // result arrives in the callback.
            Ion.with(this)
                    .load("POST", ApiUrls.MEMBER_LIST)
                    .setTimeout(5000)
                    .setLogging("IonLogging", 1)
                    .setHeader("Authorization", App.getInstance().getAuthHeader())
                    .setBodyParameter("search", keyword)
                    .asJsonObject()
                    .setCallback((error, response) -> {
                        if (error == null) {
                            // Success is decided from the raw JSON text; a response with a failure
                            // code never reaches Gson.
                            if (ResponseParser.isSuccessCode(response.toString())) {
                                List<MemberListBean.DataBean> data =
                                        new Gson().fromJson(response, MemberListBean.class)
                                                .getData();

                                // A null or empty list, such as "data": [], shows the empty view,
                                // and the adapter keeps its old data.
                                if (data != null && data.size() > 0) {
                                    statusView.showContent();
                                    adapter.setData(data);
                                    // Binding is repeated on every successful search, so a retry
                                    // with new data rebinds the same adapter.
                                    ListViewBinder.bind(memberSearchFragmentRv, adapter);
                                } else {
                                    statusView.showEmpty();
                                }
                            } else {
                                // Type 2 keeps the retry button re-querying, and the toast shows
                                // the server's own message.
                                statusView.showError(2);
                                ToastUtils.show(activity,
                                        ResponseParser.getResponseMessage(response.toString()));
                            }
                        } else {
                            // Any Ion error, such as a timeout or unparsable JSON, lands here;
                            // type 1 also re-queries on retry.
                            statusView.showError(1);
                        }
                    });
        } else {
            statusView.showError(0);
        }
    }

    public final void setListeners() {
        // The toolbar's navigation icon goes through the activity's back handling, which reaches
        // this fragment's onBackPressed.
        memberSearchFragmentMt.setNavigationOnClickListener(v -> activity.onBackPressed());

        // The member id is passed to the detail screen as the listener supplies it.
        adapter.setOnItemClickListener((view, memberId) ->
                startFragment(MemberDetailFragment.newInstance(memberId)));
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back press after hiding this fragment.
        hideFragment();
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the request code is checked, so the search runs whatever the user did in settings.
        if (requestCode == statusView.requestCode) searchMembers();
    }
}
