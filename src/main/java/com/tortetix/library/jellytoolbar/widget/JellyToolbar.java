/*
 * Builds its children in code: a toolbar given all the width that is left over, and an action
 * button at the end. Inside the toolbar sit the title and a container for the content view, and
 * only one of the two is visible at a time. The expanded flag is the single state; expand and
 * collapse flip it, swap the visibility of the title and the container, update the button's icon
 * and description, and tell the listener.
 */
package com.tortetix.library.jellytoolbar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.MaterialToolbar;
import com.toolkit.library.jellytoolbar.listener.JellyToolbarListener;

/**
 * Search toolbar: collapsed it shows a title and a search button; expanded it shows the content
 * view (the search field) in place of the title, and the button becomes a cancel button that
 * reports onBackClick.
 */
public class JellyToolbar extends LinearLayout {

    /**
     * Weight 1 with zero width makes the toolbar take all the width the button leaves.
     */
    private final MaterialToolbar toolbar;
    private final TextView textView;
    private final FrameLayout contentContainer;
    private final ImageButton actionButton;
    /**
     * May be null; every call on it is checked first.
     */
    private JellyToolbarListener listener;
    private boolean expanded;

    public JellyToolbar(Context context) {
        this(context, null);
    }

    public JellyToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        toolbar = new MaterialToolbar(context);
        addView(toolbar, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // Tapping the title also expands.
        textView.setOnClickListener(v -> expand());
        toolbar.addView(textView, new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));

        contentContainer = new FrameLayout(context);
        // Hidden at first, because the toolbar starts collapsed.
        contentContainer.setVisibility(GONE);
        toolbar.addView(contentContainer, new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));

        actionButton = new ImageButton(context);
        actionButton.setBackground(null);
        // When expanded, the button only reports onBackClick and does not collapse by itself; the
        // listener decides, for example by calling collapse.
        actionButton.setOnClickListener(v -> {
            if (!expanded) {
                expand();
            } else if (listener != null) {
                listener.onBackClick();
            }
        });
        addView(actionButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Sets the collapsed icon and description at once, before any state change.
        updateActionButton();
    }

    public MaterialToolbar getToolbar() {
        return toolbar;
    }

    public TextView getTextView() {
        return textView;
    }

    /**
     * Replaces the view shown while expanded.
     */
    public void setContentView(View view) {
        // Only one content view is kept; an earlier one is removed first.
        contentContainer.removeAllViews();
        contentContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setJellyListener(JellyToolbarListener listener) {
        this.listener = listener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Shows the content view and focuses it, then reports onEndOpen. Does nothing when expanded.
     */
    public void expand() {
        if (expanded) {
            return;
        }
        // The flag is set before the listener is called, so isExpanded already reports true inside
        // onEndOpen.
        expanded = true;
        textView.setVisibility(GONE);
        contentContainer.setVisibility(VISIBLE);
        updateActionButton();
        if (contentContainer.getChildCount() > 0) {
            // Only the first child gets focus, which is the view set through setContentView.
            contentContainer.getChildAt(0).requestFocus();
        }
        if (listener != null) {
            listener.onEndOpen();
        }
    }

    /**
     * Reports onStartClose, then brings the title back. Does nothing when collapsed.
     */
    public void collapse() {
        if (!expanded) {
            return;
        }
        if (listener != null) {
            // Called while the content is still shown, so the listener sees the expanded state.
            listener.onStartClose();
        }
        expanded = false;
        contentContainer.setVisibility(GONE);
        textView.setVisibility(VISIBLE);
        updateActionButton();
    }

    private void updateActionButton() {
        actionButton.setImageResource(expanded ? android.R.drawable.ic_menu_close_clear_cancel
                : android.R.drawable.ic_menu_search);
        // The description follows the icon, so accessibility services read the button's current
        // action.
        actionButton.setContentDescription(expanded ? "取消" : "搜索");
    }
}
