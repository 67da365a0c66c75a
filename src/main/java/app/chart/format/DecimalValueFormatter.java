package app.chart.format;

import d.f.a.a.f.g_2;

import java.text.DecimalFormat;

// Formats values with at most two decimals
public class DecimalValueFormatter extends g_2 {

    @Override
    public String a(float value) {
        // For example 3.14159 gives 3.14 and 2.0 gives 2.
        DecimalFormat format = new DecimalFormat("#.##");
        return format.format(value);
    }

}
