/*
 * Configures one MPAndroidChart line chart and fills it with a single data set of readings.
 * initChart must run first, because every method except showNoData works through the stored chart
 * field. updateDataSet creates the data set on its first call and afterwards only replaces its
 * label and entries, so styling set at creation is kept. Each entry's x value is its list index,
 * which IndexedLabelFormatter maps back to the labels passed to setXLabels. Tapping a point
 * centers the view on it through onValueSelected.
 */
package app.chart;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineDataSet;
import com.lalala.lalala.R;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

import app.chart.format.DecimalValueFormatter;
import app.chart.format.IndexedLabelFormatter;

/**
 * Configures one LineChart and, once initChart registers it, receives the chart's value-selected
 * callbacks through OnChartValueSelectedListener.
 */
public class LineChartHelper implements OnChartValueSelectedListener {

    /**
     * Used to resolve color resources for every styling call.
     */
    public Context context;
    /**
     * Null until initChart stores it.
     */
    public LineChart chart;

    public LineChartHelper(Context context) {
        this.context = context;
    }

    /**
     * Must be called before styleLegend, updateDataSet, setXLabels, setYAxis or showData, which
     * all read the chart field.
     */
    public void initChart(LineChart chart) {
        this.chart = chart;
        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(true);
        chart.setPinchZoom(true);
        // Pinch zoom stays on but x scaling is off, so the horizontal window stays at the range
        // showData sets while dragging scrolls through it.
        chart.setScaleXEnabled(false);
        chart.setDragEnabled(true);
        chart.setHighlightPerDragEnabled(true);
        chart.setDragDecelerationFrictionCoef(0.9f);
        chart.setExtraOffsets(10f, 10f, 10f, 10f);
        // Registers this helper so onValueSelected and onNothingSelected receive tap events.
        chart.setOnChartValueSelectedListener(this);
    }

    public void styleLegend() {
        Legend legend = chart.getLegend();
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setTextSize(12f);
        legend.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
    }

    /**
     * Entry x is the list position and y the reading, so [72.0, 75.5] becomes points (0, 72.0) and
     * (1, 75.5); an empty list yields a set with no entries.
     */
    public final void updateDataSet(String name, List<Float> pulses) {
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < pulses.size(); i++) {
            values.add(new Entry(i, pulses.get(i)));
        }
        // Null before the first call, which sends control to the creating branch.
        LineData chartData = chart.getData();
        // The set built here is the only place chart data is created, so the else branch can cast
        // chartData.getDataSetByIndex(0) to LineDataSet.
        if (chartData == null || chartData.getDataSetCount() <= 0) {//New add
            LineDataSet dataSet = new LineDataSet(values, name);
            dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            dataSet.setLineWidth(1f);
            dataSet.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
            dataSet.setCircleColor(ContextCompat.getColor(context, R.color.transparent));
            dataSet.setCircleRadius(2f);
            dataSet.setDrawCircleHole(false);
            dataSet.setFillColor(ContextCompat.getColor(context, R.color.green));
            dataSet.setFillAlpha(65);
            dataSet.setHighLightColor(ContextCompat.getColor(context, R.color.green));
            dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            dataSet.setValueFormatter(new DecimalValueFormatter());
            LineData data = new LineData(dataSet);
            data.setValueTextColor(ContextCompat.getColor(context, R.color.green));
            data.setValueTextSize(10f);
            chart.setData(data);
        } else {//Just update
            // Both notify calls are needed: the data recomputes its min and max from the new
            // values, and the chart then recalculates its axes; without them the old ranges would
            // stay.
            LineDataSet set = (LineDataSet) chartData.getDataSetByIndex(0);
            set.setLabel(name);
            set.setValues(values);
            chartData.notifyDataChanged();
            chart.notifyDataSetChanged();
        }
    }

    /**
     * Granularity 1 keeps labels on whole x values, matching the integer entry positions; a null
     * list leaves the axis's existing formatter in place.
     */
    public void setXLabels(final List<String> weeks) {
        XAxis xAxis = chart.getXAxis();
        xAxis.setTextColor(ContextCompat.getColor(context, R.color.fontHint));
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(ContextCompat.getColor(context, R.color.fontHint));
        if (weeks != null) {
            xAxis.setValueFormatter(new IndexedLabelFormatter(weeks));
        }
    }

    /**
     * Both axes share the same range and granularity so their grids line up; the right axis uses
     * the transparent color, so its labels and line don't show.
     */
    public void setYAxis(float min, float max, float granularity) {
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setLabelCount(10);
        leftAxis.setAxisMinimum(min);
        leftAxis.setAxisMaximum(max);
        leftAxis.setDrawZeroLine(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setGranularity(granularity);
        leftAxis.setTextColor(ContextCompat.getColor(context, R.color.fontHint));
        leftAxis.setAxisLineColor(ContextCompat.getColor(context, R.color.fontHint));
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setLabelCount(10);
        rightAxis.setAxisMinimum(min);
        rightAxis.setAxisMaximum(max);
        rightAxis.setDrawZeroLine(true);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setGranularityEnabled(true);
        rightAxis.setGranularity(granularity);
        rightAxis.setTextColor(ContextCompat.getColor(context, R.color.transparent));
        rightAxis.setAxisLineColor(ContextCompat.getColor(context, R.color.transparent));
    }

    /**
     * Data is set first, then at most 6 x units are shown at once, and the chart animates on both
     * axes for 1500 ms.
     */
    public void showData(String name, List<Float> pulses) {
        updateDataSet(name, pulses);
        //Only 6 data maximum
        chart.setVisibleXRangeMaximum(6f);
        chart.animateXY(1500, 1500);
    }

    /**
     * Works on the chart passed in, not the field, so it can run before initChart; after clear the
     * chart has no data and draws the given text in the given color.
     */
    public void showNoData(final LineChart chart, final String text, final int color) {
        chart.clear();
        chart.notifyDataSetChanged();
        chart.setNoDataText(text);
        chart.setNoDataTextColor(color);
        chart.invalidate();
    }

    @Override
    public void onValueSelected(Entry entry, com.github.mikephil.charting.highlight.Highlight highlight) {
        // Center the view on the selected entry
        LineData data = chart.getData();
        // The highlight's data set index picks the set whose axis dependency is used, and the view
        // pans to the entry over 500 ms.
        chart.centerViewToAnimated(entry.getX(), entry.getY(), data.getDataSetByIndex(highlight.getDataSetIndex()).getAxisDependency(), 500L);
    }

    @Override
    public void onNothingSelected() {
    }

}
