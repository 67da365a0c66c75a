package com.tortetix.utilone.rxbus.thread;

/**
 * Thread on which RxBus delivers an event to a subscriber method.
 */
public enum EventThread {
    /**
     * Delivered later on the Android main thread, so views may be touched.
     */
    MAIN_THREAD
}
