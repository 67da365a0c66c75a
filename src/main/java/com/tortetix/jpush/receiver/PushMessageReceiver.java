/*
 * Extends the push SDK's receiver and forwards two of its callbacks to PushMessagePresenter. A new
 * presenter is made for every event, so nothing is kept from one message to the next; the Context
 * argument is not used.
 */
package com.tortetix.jpush.receiver;

import android.content.Context;

import app.push.PushMessagePresenter;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

/**
 * Receives what the push service delivers and hands it to PushMessagePresenter: a custom message
 * becomes a banner, an opened notification opens its display screen.
 */
public class PushMessageReceiver extends JPushMessageReceiver {

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        new PushMessagePresenter().showCustomMessage(customMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        new PushMessagePresenter().showNotification(message);
    }
}
