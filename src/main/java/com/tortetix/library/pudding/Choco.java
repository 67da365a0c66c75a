/*
 * Builds the banner as a vertical layout with a title line and a text line. Each line stays hidden
 * until it is given text that is not empty, and the top padding leaves room for the status bar.
 */
package com.tortetix.library.pudding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The banner view of a Pudding: a title line above a text, white on dark.
 */
public class Choco extends LinearLayout {

    private final TextView titleView;
    private final TextView textView;

    public Choco(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // The background is parsed from an ARGB string, so the alpha byte makes it partly
        // transparent.
        setBackgroundColor(Color.parseColor("#E0323232"));
        int padding = dp(16);
        // Looks up the platform's status bar height by resource name; when the id is not found, 0
        // is used.
        int statusBarId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBar = statusBarId > 0 ? getResources().getDimensionPixelSize(statusBarId) : 0;
        // The banner is placed at the very top of the window, so the status bar height is added to
        // the top padding to keep the text below it.
        setPadding(padding, statusBar + padding / 2, padding, padding);

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setVisibility(View.GONE);
        addView(titleView);

        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setVisibility(View.GONE);
        addView(textView);
    }

    public void setTitle(String title) {
        titleView.setText(title);
        // Null and empty titles hide the line, so a banner without a title shows only the text.
        titleView.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void setTitleTypeface(Typeface typeface) {
        titleView.setTypeface(typeface);
    }

    public void setText(String text) {
        textView.setText(text);
        // The text line follows the same rule as the title.
        textView.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private int dp(int value) {
        // Truncates toward zero; for example, 16 at a density of 2.75 gives 44 px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
