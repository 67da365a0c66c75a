/*
 * Shows the user's points: the current available total and a list of living points for one
 * selected month. The month appears on a button and, when the app bar collapses, in the header.
 * initListeners sets up the views and the status layout before any request, because
 * loadMonthlyIntegration uses statusLayout and yearMonth. yearMonth is the shared state: it starts
 * as the current month, the date picker replaces it, it is sent as the datetime query and it is
 * shown in the header. The monthly load moves the status layout through loading, content, empty or
 * error, and its retry button either repeats the request or opens wireless settings, after which
 * onActivityResult reloads.
 */
package module.mine.myintegration;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import application.App;

import base.BaseNavFragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.lalala.lalala.R;
import com.tortetix.library.appbarlayout.listener.BaseAppBarLayoutStateChangeListener;
import com.tortetix.utilone.net.NetManager;

import com.koushikdutta.ion.Ion;

import java.util.List;

import date.DateFormatter;
import lib.common.util.eventbus.EventBusUtils;
import app.toast.ToastUtils;
import visibility.VisibilityHelper;
import lib.shared.widget.toolbar.helper.ToolbarCollapseHelper;
import lib.common.widget.picker.builder.DatePickerBuilder;
import lib.common.widget.picker.view.DatePickerDialog;
import lib.common.widget.list.binder.ListViewBinder;
import lib.common.widget.list.setup.RecyclerViewSetup;
import lib.common.widget.status.callback.StatusViewCallback;
import lib.common.widget.status.manager.StatusLayoutManager;

import module.mine.myintegration.adapter.MonthlyLivingIntegrationListAdapter;
import module.mine.myintegration.bean.AvailableIntegrationBean;
import module.mine.myintegration.bean.MonthlyLivingIntegrationListBean;

import app.net.ApiUrls;
import app.net.ResponseParser;

public class MyIntegrationFragment extends BaseNavFragment {


    public TextView myIntegrationFragmentTvAvailableIntegration;
    public MaterialButton myIntegrationFragmentMbYearMonth;
    public TextView myIntegrationFragmentTvAvailableIntegrationTwo;
    public TextView myIntegrationFragmentTv;
    public MaterialToolbar myIntegrationFragmentMt;
    public CollapsingToolbarLayout myIntegrationFragmentCtl;
    public AppBarLayout myIntegrationFragmentAbl;

    /**
     * Created in initConfiguration; its errorType decides what the retry button does, and its
     * requestCode decides which activity result triggers a reload.
     */
    public StatusLayoutManager statusLayout;
    public RecyclerView myIntegrationFragmentRv;
    public MonthlyLivingIntegrationListAdapter monthlyAdapter;
    /**
     * Holds the current month at start, then whatever the picker returns; the request query and
     * the collapsed header both read it.
     */
    public String yearMonth;
    /**
     * Built on the first click of the month button and reused for every later click.
     */
    public DatePickerDialog datePicker;

    public static MyIntegrationFragment newInstance() {

        // No arguments are needed, so the Bundle is left empty.
        Bundle args = new Bundle();
        MyIntegrationFragment fragment = new MyIntegrationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_integration;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        // Order matters: initConfiguration creates statusLayout and sets yearMonth, and the
        // monthly request started by loadAll reads both.
        initConfiguration();
        initStatusData();
        loadAll();
        initToolbarAndAppBar();
    }

    @Override
    public void initData() {
        // Registers the activity, not the fragment, with the event bus; onPauseCleanup unregisters
        // the same object.
        EventBusUtils.register(activity);
    }

    @Override
    public void onResumeAction() {

    }

    @Override
    public boolean onBackPressed() {
        hideFragment();
        return true;
    }

    @Override
    public void onPauseCleanup() {
        EventBusUtils.unregister(activity);
    }

    /**
     * 加载可用积分
     */
    public final void loadAvailableIntegration() {
        // Fetches the available points total with the auth header and a 5000 ms timeout. A success
        // with data writes the point value as text, a rejected code shows the server's message,
        // and a transport error shows a generic server toast. This request never touches
        // statusLayout.
        Ion.with(this)
                .load("GET", ApiUrls.AVAILABLE_INTEGRATION)
                .setTimeout(5000)
                .setLogging("IonLogging", 1)
                .setHeader("Authorization", App.getInstance().getAuthHeader())
                .asJsonObject()
                .setCallback((exception, result) -> {
                    if (exception == null) {
                        if (ResponseParser.isSuccessCode(result.toString())) {
                            AvailableIntegrationBean availableIntegrationBean = new Gson().fromJson(result, AvailableIntegrationBean.class);
                            AvailableIntegrationBean.DataBean data = availableIntegrationBean.getData();
                            if (data != null) {
                                myIntegrationFragmentTvAvailableIntegration.setText(String.valueOf(data.getPoint()));
                            }
                        } else {
                            ToastUtils.show(activity, ResponseParser.getResponseMessage(result.toString()));
                        }
                    } else {
                        ToastUtils.show(activity, getString(R.string.serverException));
                    }
                });
    }

    public final void initConfiguration() {

        //获取当前年月
        yearMonth = DateFormatter.currentYearMonth();
        myIntegrationFragmentMbYearMonth.setText(yearMonth);

        // Configures the RecyclerView before the adapter exists; the adapter is attached only
        // after a successful load with a non-empty list.
        new RecyclerViewSetup(getContext(), myIntegrationFragmentRv).configure(false, 0, false, false, false);
        monthlyAdapter = new MonthlyLivingIntegrationListAdapter(getContext());

        statusLayout = StatusLayoutManager.create(myIntegrationFragmentRv, new StatusViewCallback() {

            @Override
            public void onRetryViewCreated(View retryView) {
                // The retry button is wired when the status layout creates its retry view.
                retryView.findViewById(R.id.statusRetryMb).setOnClickListener(v -> {
                    // 状态1、2为请求失败，直接重试；否则网络不可用，打开无线设置
                    if (statusLayout.errorType == 1 || statusLayout.errorType == 2) {
                        loadMonthlyIntegration();
                    } else {
                        // The result comes back to onActivityResult under
                        // statusLayout.requestCode, which reloads the month whatever the
                        // resultCode is.
                        startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), statusLayout.requestCode);
                    }
                });

            }
        });
    }

    public final void initStatusData() {
    }

    /**
     * 加载月度生活积分列表
     */
    public final void loadMonthlyIntegration() {
        // Without a connection no request is made and error type 0 is shown, so the retry button
        // opens wireless settings.
        if (NetManager.isNetworkConnected(activity)) {
            // The scroll flags stay 0 while loading and in the empty or error states; only a
            // non-empty list sets them to 3.
            ToolbarCollapseHelper.setScrollFlags(myIntegrationFragmentCtl, 0);
            statusLayout.showLoading();

            Ion.with(this)
                    .load("GET", ApiUrls.MONTHLY_INTEGRATION)
                    .setTimeout(5000)
                    .setLogging("IonLogging", 1)
                    .setHeader("Authorization", App.getInstance().getAuthHeader())
                    .addQuery("datetime", yearMonth)
                    .asJsonObject()
                    .setCallback((exception, result) -> {
                        if (exception == null) {
                            if (ResponseParser.isSuccessCode(result.toString())) {
                                MonthlyLivingIntegrationListBean monthlyLivingIntegrationListBean = new Gson().fromJson(result, MonthlyLivingIntegrationListBean.class);
                                MonthlyLivingIntegrationListBean.DataBean data = monthlyLivingIntegrationListBean.getData();
                                if (data != null) {
                                    VisibilityHelper.show(myIntegrationFragmentTvAvailableIntegrationTwo);
                                    // The month's sum is shown whenever data exists, even when its
                                    // list turns out to be empty.
                                    myIntegrationFragmentTvAvailableIntegrationTwo.setText(String.format(getString(R.string.thisMonthIntegration), String.valueOf(data.getSum())));
                                    List<MonthlyLivingIntegrationListBean.DataBean.ListBean> list = data.getList();
                                    // A null or zero-length list shows the empty state. Otherwise
                                    // the items replace the adapter contents, and the adapter is
                                    // bound to the RecyclerView again on each success.
                                    if (list != null && list.size() > 0) {
                                        ToolbarCollapseHelper.setScrollFlags(myIntegrationFragmentCtl, 3);
                                        statusLayout.showContent();
                                        monthlyAdapter.setItems(list);
                                        ListViewBinder.bind(myIntegrationFragmentRv, monthlyAdapter);
                                    } else {
                                        statusLayout.showEmpty();
                                    }
                                } else {
                                    statusLayout.showEmpty();
                                }
                            } else {
                                // Error type 2 marks a rejected response code and type 1 a
                                // transport error; with either one, retry repeats the request.
                                statusLayout.showError(2);
                                ToastUtils.show(activity, ResponseParser.getResponseMessage(result.toString()));
                            }
                        } else {
                            statusLayout.showError(1);
                        }
                    });
        } else {
            statusLayout.showError(0);
        }
    }

    public final void initToolbarAndAppBar() {
        // The collapsed header shows the selected month; every other state shows the fixed title.
        myIntegrationFragmentAbl.addOnOffsetChangedListener(new BaseAppBarLayoutStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.COLLAPSED) {
                    //折叠状态
                    myIntegrationFragmentTv.setText(yearMonth);
                } else {
                    //非折叠状态
                    myIntegrationFragmentTv.setText(getString(R.string.myIntegration));
                }
            }
        });
        // Toolbar navigation goes through the activity's back handling rather than calling this
        // fragment's onBackPressed directly.
        myIntegrationFragmentMt.setNavigationOnClickListener(v -> activity.onBackPressed());
    }

    @Override
    public void setupViews(View rootView) {
        activity.setSupportActionBar(myIntegrationFragmentMt);
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Starts both requests independently. Their callbacks can arrive in either order because they
     * write to different views.
     */
    public final void loadAll() {
        //加载当前可用积分
        loadAvailableIntegration();
        //加载月度生活积分
        loadMonthlyIntegration();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result under the retry request code reloads the month, including when the user
        // simply leaves settings without changes.
        if (requestCode == statusLayout.requestCode) {
            loadMonthlyIntegration();
        }
    }

    /**
     * Called through the click listener that the view binding sets on the month button.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.myIntegrationFragmentMbYearMonth:
                if (datePicker == null) {
                    // A picked date is formatted into yearMonth, shown on the button, and reloads
                    // only the monthly list, not the available total.
                    datePicker = new DatePickerBuilder(getContext(), (date, v) -> {
                        yearMonth = DateFormatter.formatDate(date);
                        myIntegrationFragmentMbYearMonth.setText(yearMonth);
                        loadMonthlyIntegration();
                    })
                            .setType(new boolean[]{true, true, false, false, false, false})
                            .setDialog(true)
                            .build();
                }
                // Prevents the same dialog from being shown a second time while it is already
                // open.
                if (!datePicker.isShowing()) {
                    datePicker.show();
                }
                break;
            default:
                break;
        }
    }
}
