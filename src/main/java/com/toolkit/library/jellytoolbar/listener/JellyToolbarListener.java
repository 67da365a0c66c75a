package com.toolkit.library.jellytoolbar.listener;

/**
 * Events of the expandable search toolbar (JellyToolbar). The back click must be handled; the
 * open and close events may be.
 */
public abstract class JellyToolbarListener {

    /**
     * The toolbar's back icon was clicked.
     */
    public abstract void onBackClick();

    /**
     * The search field starts to close.
     */
    public void onStartClose() {
    }

    /**
     * The search field has fully opened.
     */
    public void onEndOpen() {
    }
}
