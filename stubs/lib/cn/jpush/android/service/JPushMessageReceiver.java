/*
 * Stand-in for the push SDK (cn.jpush.android), whose server can't be had here: the receiver
 * that the app extends. It turns a delivered broadcast (JPushInterface.deliver) into the
 * matching callback.
 */
package cn.jpush.android.service;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = intent.getStringExtra("extras");
        String event = String.valueOf(intent.getStringExtra("event"));
        switch (event) {
            case JPushInterface.EVENT_ARRIVED:
                getNotification(context, message);
                onNotifyMessageArrived(context, message);
                break;
            case JPushInterface.EVENT_OPENED:
                onNotifyMessageOpened(context, message);
                break;
            case JPushInterface.EVENT_DISMISSED:
                onNotifyMessageDismiss(context, message);
                break;
            default:
                break;
        }
    }

    /** The notification to show; null leaves it to the SDK's default style. */
    public Notification getNotification(Context context, NotificationMessage message) {
        return null;
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }
}
