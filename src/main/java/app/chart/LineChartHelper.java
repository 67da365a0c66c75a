package app.chart;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineDataSet;
import com.lalala.lalala.R;

import d.f.a.a.e.h_2;
import d.f.a.a.e.i_2;
import d.f.a.a.j.c_2;

import java.util.ArrayList;
import java.util.List;

import app.chart.format.DecimalValueFormatter;
import app.chart.format.IndexedLabelFormatter;

/**
 * Configures one LineChart and, once initChart registers it, receives the chart's value-selected
 * callbacks through c_2.
 */
public class LineChartHelper implements c_2 {

    public Context context;
    public LineChart chart;

    public LineChartHelper(Context context) {
        this.context = context;
    }

    /**
     * Call this first: every other method except showNoData reads the chart field, which stays
     * null until this runs.
     */
    public void initChart(LineChart chart) {
        this.chart = chart;
        chart.getDescription().a(false);
        chart.setTouchEnabled(true);
        chart.setPinchZoom(true);
        chart.setScaleXEnabled(false);
        chart.setDragEnabled(true);
        chart.setHighlightPerDragEnabled(true);
        chart.setDragDecelerationFrictionCoef(0.9f);
        chart.a(10f, 10f, 10f, 10f);
        chart.setOnChartValueSelectedListener(this);
    }

    public void styleLegend() {
        Legend legend = chart.getLegend();
        legend.a(Legend.LegendForm.SQUARE);
        legend.a(12f);
        legend.a(ContextCompat.getColor(context, R.color.colorPrimary));
        legend.a(Legend.LegendOrientation.HORIZONTAL);
        legend.a(Legend.LegendVerticalAlignment.TOP);
        legend.a(Legend.LegendHorizontalAlignment.LEFT);
    }

    /**
     * Each pulse is paired with its list index, so [70, 72, 75] becomes entries at 0, 1 and 2, the
     * same indexes IndexedLabelFormatter turns into labels.
     */
    public final void updateDataSet(String name, List<Float> pulses) {
        ArrayList<h_2> values = new ArrayList<>();
        for (int i = 0; i < pulses.size(); i++) {
            values.add(new h_2(i, pulses.get(i)));
        }
        i_2 chartData = (i_2) chart.getData();
        // The set built here is the only place chart data is created, so the else branch can cast
        // data.a(0) to LineDataSet.
        if (chartData == null || chartData.b() <= 0) {//New add
            LineDataSet dataSet = new LineDataSet(values, name);
            dataSet.a(YAxis.AxisDependency.LEFT);
            dataSet.c(1f);
            dataSet.g(ContextCompat.getColor(context, R.color.colorPrimary));
            dataSet.h(ContextCompat.getColor(context, R.color.transparent));
            dataSet.d(2f);
            dataSet.a(false);
            dataSet.k(ContextCompat.getColor(context, R.color.green));
            dataSet.i(65);
            dataSet.j(ContextCompat.getColor(context, R.color.green));
            dataSet.a(LineDataSet.Mode.HORIZONTAL_BEZIER);
            dataSet.a(new DecimalValueFormatter());
            i_2 data = new i_2(dataSet);
            data.b(ContextCompat.getColor(context, R.color.green));
            data.a(10f);
            chart.setData(data);
        } else {//Just update
            i_2 data = chartData;
            // An update keeps the first set's styling and replaces only its name and values.
            LineDataSet set = (LineDataSet) data.a(0);
            set.a(name);
            set.a(values);
            data.i();
            chart.m();
        }
    }

    /**
     * A null list keeps whatever label formatter the axis already has.
     */
    public void setXLabels(final List<String> weeks) {
        XAxis xAxis = chart.getXAxis();
        xAxis.a(ContextCompat.getColor(context, R.color.fontHint));
        xAxis.b(false);
        xAxis.c(false);
        xAxis.d(true);
        xAxis.d(1f);
        xAxis.a(XAxis.XAxisPosition.BOTTOM);
        xAxis.c(ContextCompat.getColor(context, R.color.fontHint));
        if (weeks != null) {
            xAxis.a(new IndexedLabelFormatter(weeks));
        }
    }

    /**
     * Both axes get the same min, max and granularity, so they stay aligned; the right one uses
     * the transparent color where the left uses fontHint.
     */
    public void setYAxis(float min, float max, float granularity) {
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.d(10);
        leftAxis.c(min);
        leftAxis.b(max);
        leftAxis.e(true);
        leftAxis.c(false);
        leftAxis.d(true);
        leftAxis.d(granularity);
        leftAxis.a(ContextCompat.getColor(context, R.color.fontHint));
        leftAxis.c(ContextCompat.getColor(context, R.color.fontHint));
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.d(10);
        rightAxis.c(min);
        rightAxis.b(max);
        rightAxis.e(true);
        rightAxis.c(false);
        rightAxis.d(true);
        rightAxis.d(granularity);
        rightAxis.a(ContextCompat.getColor(context, R.color.transparent));
        rightAxis.c(ContextCompat.getColor(context, R.color.transparent));
    }

    /**
     * The data is set before the visible range limit so the limit applies to the new entries.
     */
    public void showData(String name, List<Float> pulses) {
        updateDataSet(name, pulses);
        //Only 6 data maximum
        chart.setVisibleXRangeMaximum(6f);
        chart.a(1500, 1500);
    }

    /**
     * Works on the chart passed in rather than the field, so it can be used before initChart has
     * run.
     */
    public void showNoData(final LineChart chart, final String text, final int color) {
        chart.e();
        chart.m();
        chart.setNoDataText(text);
        chart.setNoDataTextColor(color);
        chart.invalidate();
    }

    @Override
    public void a(h_2 entry, d.f.a.a.g.c_2 highlight) {
        // Center the view on the selected entry
        i_2 data = (i_2) chart.getData();
        // This relies on the chart still holding a data set at the highlighted index when the
        // selection arrives.
        chart.a(entry.d(), entry.c(), data.a(highlight.b()).p(), 500L);
    }

    @Override
    public void a() {
    }

}
