/*
 * Builds an AlertDialog whose row holds one NumberPicker per enabled field. The pickers are kept
 * in wheels at the same index as FIELDS and UNITS. Any wheel change calls updateDayRange. Both
 * that method and the 确定 button read the wheels back through pickedCalendar. Fields without a
 * wheel are filled from today or set to their lowest value.
 */
package lib.common.widget.picker.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.lalala.lalala.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Date picker dialog with one wheel for each field the builder's type enables (year, month, day,
 * hour, minute, second). It opens on the current date; 确定 hands the picked date to the listener.
 */
public class DatePickerDialog {

    /**
     * Receives the picked date and the wheels' container.
     */
    public interface OnDateSelectListener {
        void onDateSelect(Date date, View v);
    }

    /**
     * FIELDS, UNITS and the type flags are parallel arrays. Index i means the same field in all
     * three, and index 2 is the day.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};

    private final AlertDialog dialog;
    /**
     * An entry stays null when its field is disabled. updateDayRange and pickedCalendar use this
     * to skip that field.
     */
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];

    /**
     * @param type       six flags: year, month, day, hour, minute, second
     * @param cancelable whether a touch outside the dialog closes it
     * @param cyclic     whether the wheels wrap around
     * @param centered   shown in the middle of the screen, else at the bottom edge
     */
    public DatePickerDialog(Context context, boolean[] type, boolean cancelable, boolean cyclic,
                            boolean centered, OnDateSelectListener listener) {
        Calendar now = Calendar.getInstance();
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            // Type arrays shorter than six treat the missing fields as disabled.
            if (i >= type.length || !type[i]) {
                continue;
            }
            NumberPicker wheel = new NumberPicker(context);
            // Calendar months count from 0; the wheel shows 1 to 12.
            int offset = FIELDS[i] == Calendar.MONTH ? 1 : 0;
            // The year wheel is fixed to 1900–2100. Every other range comes from today's calendar.
            // For example, a day wheel opened in a 30-day month starts at 1–30, and hours run
            // 0–23.
            wheel.setMinValue(FIELDS[i] == Calendar.YEAR ? 1900 : now.getActualMinimum(FIELDS[i]) + offset);
            wheel.setMaxValue(FIELDS[i] == Calendar.YEAR ? 2100 : now.getActualMaximum(FIELDS[i]) + offset);
            // The wheels open on the current value. For example, January (Calendar month 0) shows
            // 1.
            wheel.setValue(now.get(FIELDS[i]) + offset);
            final String unit = UNITS[i];
            // The unit is added only to the displayed text, such as 5月. getValue still returns the
            // bare number.
            wheel.setFormatter(value -> value + unit);
            wheel.setWrapSelectorWheel(cyclic);
            // Every wheel, including the day wheel itself, recomputes the day range, because the
            // year or month can change the month's length.
            wheel.setOnValueChangedListener((picker, oldValue, newValue) -> updateDayRange());
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            wheels[i] = wheel;
        }
        dialog = new AlertDialog.Builder(context)
                .setView(row)
                .setPositiveButton(R.string.ensure, (d, which) -> listener.onDateSelect(pickedDate(), row))
                .setNegativeButton(R.string.cancel, null)
                .create();
        dialog.setCanceledOnTouchOutside(cancelable);
        // The window can be null, and then the dialog keeps its default centred placement.
        if (!centered && dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }

    /**
     * Keeps the day wheel within the length of the picked month.
     */
    private void updateDayRange() {
        NumberPicker day = wheels[2];
        if (day != null) {
            // The day is left out because the calendar is lenient. Day 31 with February picked
            // would roll over to March, and March's 31 days would come back as the maximum.
            Calendar month = pickedCalendar(true);
            // NumberPicker lowers a value above the new maximum. For example, 31 becomes 28 when a
            // non-leap February is picked.
            day.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
    }

    private Date pickedDate() {
        return pickedCalendar(false).getTime();
    }

    /**
     * Fields without a wheel keep today's year and month, and start the day at 1 and the time at 0.
     */
    private Calendar pickedCalendar(boolean firstOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // Clearing zeroes the time fields and milliseconds, so the hour, minute and second without
        // a wheel come out as 0.
        calendar.clear();
        Calendar now = Calendar.getInstance();
        calendar.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] != null && !(firstOfMonth && FIELDS[i] == Calendar.DAY_OF_MONTH)) {
                // The month wheel shows 1–12, so one is subtracted to get the Calendar month.
                calendar.set(FIELDS[i], wheels[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0));
            }
        }
        return calendar;
    }
}
