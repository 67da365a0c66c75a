/*
 * Makes a ProgressBar that always uses the platform's horizontal style and shows real progress
 * values.
 */
package com.tortetix.library.progressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal, determinate progress bar (setMax/setProgress are ProgressBar's).
 */
public class MultiProgressBar extends ProgressBar {

    public MultiProgressBar(Context context) {
        this(context, null);
    }

    public MultiProgressBar(Context context, AttributeSet attrs) {
        // Passing the horizontal style attribute as the default style gives the bar look instead
        // of a spinner.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        // Set explicitly so that setProgress values are shown and not an endless animation.
        setIndeterminate(false);
    }
}
