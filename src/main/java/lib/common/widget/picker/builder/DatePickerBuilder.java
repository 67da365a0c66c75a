/*
 * Holds the options of a date picker with the defaults year, month and day shown, cancelable, no
 * wrapping, and placed at the bottom. build() passes them, with the listener, to a new
 * DatePickerDialog. The builder never shows the dialog itself.
 */
package lib.common.widget.picker.builder;

import android.content.Context;

import lib.common.widget.picker.view.DatePickerDialog;

/**
 * Collects the options of a date picker; build() makes the dialog, which callers keep and show.
 */
public class DatePickerBuilder {

    private final Context context;
    private final DatePickerDialog.OnDateSelectListener listener;
    /**
     * Year, month and day are on, and hour, minute and second are off.
     */
    private boolean[] type = {true, true, true, false, false, false};
    private boolean cancelable = true;
    private boolean cyclic;
    /**
     * With false, the dialog is placed at the bottom edge.
     */
    private boolean dialog;

    public DatePickerBuilder(Context context, DatePickerDialog.OnDateSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Six flags, one per field: year, month, day, hour, minute, second.
     */
    public DatePickerBuilder setType(boolean[] type) {
        // The array is kept as passed. Any flags missing from a shorter array count as false when
        // the dialog is built.
        this.type = type;
        return this;
    }

    /**
     * Whether a touch outside the dialog closes it.
     */
    public DatePickerBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * Whether the wheels wrap around from the last value to the first.
     */
    public DatePickerBuilder setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    /**
     * true shows the picker in the middle of the screen, false at the bottom edge.
     */
    public DatePickerBuilder setDialog(boolean dialog) {
        this.dialog = dialog;
        return this;
    }

    public DatePickerDialog build() {
        // Each call builds a new dialog from the current options, so one builder can make several
        // dialogs.
        return new DatePickerDialog(context, type, cancelable, cyclic, dialog, listener);
    }
}
