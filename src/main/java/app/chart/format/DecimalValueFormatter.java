/*
 * The "#.##" pattern drops trailing zeros, so 3.456 shows as "3.46" and 3.0 as "3".
 */
package app.chart.format;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

// Formats values with at most two decimals
public class DecimalValueFormatter extends ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        DecimalFormat format = new DecimalFormat("#.##");
        return format.format(value);
    }

}
