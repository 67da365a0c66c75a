/*
 * Displays one month of sales, gross profit and passenger-flow figures as a line chart, with a
 * total shown above it. loadData fetches the month named by dateParam, stores the three totals and
 * per-day lists in fields, then draws the sales series. The toggle group later redraws from those
 * stored fields without making another request. A status layout manager covers the loading, empty
 * and error states, and its retry button either reloads or opens wireless settings, whose return
 * also triggers a reload. The toolbar menu opens a lazily built date picker that changes dateParam
 * and reloads.
 */
package module.mine.myachievement;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import application.App;

import base.BaseActivity;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.gson.Gson;
import com.lalala.lalala.R;
import com.tortetix.utilone.net.NetManager;

import lib.common.widget.picker.builder.DatePickerBuilder;
import lib.common.widget.picker.view.DatePickerDialog;
import lib.common.widget.status.callback.StatusViewCallback;
import lib.common.widget.status.manager.StatusLayoutManager;

import app.chart.LineChartHelper;
import app.net.ApiUrls;
import app.net.ResponseParser;
import app.toast.ToastUtils;
import date.DateFormatter;

import lib.http.client.HttpClient;

import java.util.ArrayList;
import java.util.List;

import module.mine.myachievement.bean.MonthlyLivingAchievementBean;

public class MyAchievementActivity extends BaseActivity {
    public MaterialToolbar myAchievementActivityMt;
    public MaterialButton myAchievementActivityMbSales;
    public MaterialButtonToggleGroup myAchievementActivityMbtg;
    public LineChart myAchievementActivityLc;
    public TextView myAchievementActivityTv;
    public LinearLayout myAchievementActivityLl;
    public StatusLayoutManager statusLayoutManager;

    /**
     * Sent as the datetime query parameter. It starts as the current date and is replaced by each
     * picker selection.
     */
    public String dateParam;
    public DatePickerDialog datePicker;

    /**
     * These totals and lists come from the last successful response. They survive chart switches
     * and keep their previous values when a later load fails or returns no data.
     */
    public double totalSales;
    public List<MonthlyLivingAchievementBean.DataBean.SaleDataBean.DateSaleBean> saleDataList;

    public double totalGrossProfit;
    public List<MonthlyLivingAchievementBean.DataBean.MaoliDataBean.DateMaoliBean> grossProfitList;

    public int totalPassengerFlow;
    public List<MonthlyLivingAchievementBean.DataBean.HdrtimesDataBean.HdrtimesBean> passengerFlowList;


    public LineChartHelper chartHelper;

    /**
     * Each point pairs a createTime label with a price cast to float, so list order becomes x-axis
     * order. The chart is set up again on every switch, and the y-axis bounds are fixed constants
     * rather than derived from the data. With a null or empty list only a no-data message is
     * drawn, and the total text keeps whatever it showed before.
     */
    public final void showSalesChart() {
        if (saleDataList != null && saleDataList.size() > 0) {
            myAchievementActivityTv.setText(String.format(getString(R.string.totalSales), totalSales));
            List<String> xLabels = new ArrayList<>();
            List<Float> yData = new ArrayList<>();
            for (MonthlyLivingAchievementBean.DataBean.SaleDataBean.DateSaleBean data : saleDataList) {
                xLabels.add(data.getCreateTime());
                yData.add((float) data.getPrice());
            }

            chartHelper.initChart(myAchievementActivityLc);
            chartHelper.styleLegend();
            chartHelper.setXLabels(xLabels);
            chartHelper.setYAxis(-10000, 40000, 0.05f);
            chartHelper.showData("元", yData);
        } else {
            chartHelper.showNoData(myAchievementActivityLc, "你还没有销售额数据", ContextCompat.getColor(this, R.color.colorPrimary));
        }
    }

    /**
     * Follows the same flow as showSalesChart over the maoli values, with fixed y-axis bounds of
     * -2000 and 5000.
     */
    public final void showGrossProfitChart() {
        if (grossProfitList != null && grossProfitList.size() > 0) {
            myAchievementActivityTv.setText(String.format(getString(R.string.totalGrossProfit), totalGrossProfit));
            List<String> xLabels = new ArrayList<>();
            List<Float> yData = new ArrayList<>();
            for (MonthlyLivingAchievementBean.DataBean.MaoliDataBean.DateMaoliBean data : grossProfitList) {
                xLabels.add(data.getCreateTime());
                yData.add((float) data.getMaoli());
            }

            chartHelper.initChart(myAchievementActivityLc);
            chartHelper.styleLegend();
            chartHelper.setXLabels(xLabels);
            chartHelper.setYAxis(-2000, 5000, 0.05f);
            chartHelper.showData("元", yData);
        } else {
            chartHelper.showNoData(myAchievementActivityLc, "你还没有毛利额数据", ContextCompat.getColor(this, R.color.colorPrimary));
        }
    }

    /**
     * Passenger flow is an integer count, so the total is formatted from an int. The y-axis runs
     * from 0 to 200, with 1 as the third argument instead of the 0.05 used for the money charts.
     */
    public final void showPassengerFlowChart() {
        if (passengerFlowList != null && passengerFlowList.size() > 0) {
            myAchievementActivityTv.setText(String.format(getString(R.string.totalPassengerFlow), totalPassengerFlow));
            List<String> xLabels = new ArrayList<>();
            List<Float> yData = new ArrayList<>();
            for (MonthlyLivingAchievementBean.DataBean.HdrtimesDataBean.HdrtimesBean data : passengerFlowList) {
                xLabels.add(data.getCreateTime());
                yData.add((float) data.getHdrtimes());
            }

            chartHelper.initChart(myAchievementActivityLc);
            chartHelper.styleLegend();
            chartHelper.setXLabels(xLabels);
            chartHelper.setYAxis(0, 200, 1f);
            chartHelper.showData("次", yData);
        } else {
            chartHelper.showNoData(myAchievementActivityLc, "你还没有客流量数据", ContextCompat.getColor(this, R.color.colorPrimary));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the wireless-settings screen is started with this request code, so returning from
        // it reloads with whatever connection is now available.
        if (requestCode == statusLayoutManager.requestCode) {
            loadData();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        // loadData and the chart methods dereference statusLayoutManager and chartHelper, so this
        // method must have run before either is called.
        dateParam = DateFormatter.getCurrentDate();

        statusLayoutManager = StatusLayoutManager.create(myAchievementActivityLl, new StatusViewCallback() {
            @Override
            public void onRetryViewCreated(View view) {
                View retryMb = view.findViewById(R.id.statusRetryMb);
                retryMb.setOnClickListener(retryView -> {
                    // Status 1 (request failed) and 2 (server failure) reload; otherwise open the network settings
                    if (statusLayoutManager.errorType == 1 || statusLayoutManager.errorType == 2) {
                        loadData();
                    } else {
                        // Error type 0, which is set when no network is detected, lands here. The
                        // result comes back through onActivityResult with the manager's request
                        // code.
                        startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), statusLayoutManager.requestCode);
                    }
                });
            }
        });

        chartHelper = new LineChartHelper(this);
    }

    @Override
    public void initAdditional() {
        myAchievementActivityMt.setNavigationOnClickListener(v -> finish());

        myAchievementActivityMt.setOnMenuItemClickListener(item -> {
            // The picker is built on the first menu click and then reused. Its callback formats
            // the chosen date into dateParam and reloads.
            if (datePicker == null) {
                DatePickerBuilder builder = new DatePickerBuilder(this, (date, v) -> {
                    dateParam = DateFormatter.formatDate(date);
                    loadData();
                });
                // Only the first two of the six picker fields are enabled.
                builder.setType(new boolean[]{true, true, false, false, false, false});
                builder.setDialog(true);
                datePicker = builder.build();
            }

            // Show is skipped while the dialog is already open, so repeated menu taps do not stack
            // it.
            if (!datePicker.isShowing()) {
                datePicker.show();
            }

            return true;
        });

        // The listener fires on both check and uncheck, and onChartTypeChecked acts only on the
        // checked side.
        myAchievementActivityMbtg.addOnButtonCheckedListener((group, checkedId, isChecked) -> onChartTypeChecked(checkedId, isChecked));
    }

    @Override
    public void initStatusBar() {
        // The first fetch starts from this hook.
        loadData();
    }

    @Override
    public void initParams(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_achievement);
        ButterKnife.bind(this);
    }

    @Override
    public void initViews() {
        myAchievementActivityMt.inflateMenu(R.menu.date_menu);
    }

    public final void loadData() {
        // Each of three failure paths maps to a status error type. Type 0 means no network was
        // detected, 1 means the request itself failed, and 2 means the response carried a
        // non-success code, which also toasts the server message.
        if (NetManager.isNetworkConnected(this)) {
            statusLayoutManager.showLoading();

            HttpClient.with(this)
                    .load("GET", ApiUrls.MONTHLY_ACHIEVEMENT)
                    .setTimeout(5000)
                    .setLogging("IonLogging", 1)
                    .setHeader("Authorization", App.getInstance().getAuthHeader())
                    .addQuery("datetime", dateParam)
                    .asJsonObject()
                    .setCallback((e, result) -> {
                        if (e == null) {
                            if (ResponseParser.isSuccessCode(result.toString())) {
                                // Gson maps the JsonObject into the bean. A null data field leads
                                // to the empty state, not the error state.
                                MonthlyLivingAchievementBean bean = new Gson().fromJson(result, MonthlyLivingAchievementBean.class);
                                MonthlyLivingAchievementBean.DataBean dataBean = bean.getData();

                                //数据解析失败
                                if (dataBean == null) {
                                    statusLayoutManager.showEmpty();
                                } else {
                                    totalSales = dataBean.getSaleData().getTotalSale();
                                    saleDataList = dataBean.getSaleData().getDateSale();

                                    totalGrossProfit = dataBean.getMaoliData().getTotalMaoli();
                                    grossProfitList = dataBean.getMaoliData().getDateMaoli();

                                    totalPassengerFlow = dataBean.getHdrtimesData().getTotalhdrtimes();
                                    passengerFlowList = dataBean.getHdrtimesData().getHdrtimes();

                                    statusLayoutManager.showContent();

                                    // Resets the toggle to sales after every load. If sales was
                                    // not already checked, the toggle listener draws it and the
                                    // explicit call below draws it again. If sales was already
                                    // checked, setChecked changes nothing, and the explicit call
                                    // is what redraws the new month.
                                    myAchievementActivityMbSales.setChecked(true);
                                    showSalesChart();
                                }
                            } else {
                                statusLayoutManager.showError(2);
                                ToastUtils.show(this, ResponseParser.getResponseMessage(result.toString()));
                            }
                        } else {
                            statusLayoutManager.showError(1);
                        }
                    });
        } else {
            statusLayoutManager.showError(0);
        }
    }

    /**
     * Ids that match none of the three buttons have no effect.
     */
    public final void onChartTypeChecked(int checkedId, boolean isChecked) {
        switch (checkedId) {
            case R.id.myAchievementActivityMbSales:
                if (isChecked) {
                    showSalesChart();
                }
                break;
            case R.id.myAchievementActivityMbGrossProfit:
                if (isChecked) {
                    showGrossProfitChart();
                }
                break;
            case R.id.myAchievementActivityMbPassengerFlow:
                if (isChecked) {
                    showPassengerFlowChart();
                }
                break;
        }
    }
}
