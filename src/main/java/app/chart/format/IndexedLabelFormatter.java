/*
 * Turns an axis value into a label by truncating it to an index, so 2.7 reads labels[2]; any index
 * outside the list gives an empty string.
 */
package app.chart.format;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public class IndexedLabelFormatter extends ValueFormatter {

    public List<String> labels;

    public IndexedLabelFormatter(List<String> labels) {
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value) {
        int index = (int) value;
        if (index < 0 || index >= labels.size()) {
            return "";
        } else {
            return labels.get(index);
        }
    }

}
