/*
 * Stand-in for the push SDK (cn.jpush.android), whose server can't be had here: the style of the
 * notifications it shows.
 */
package cn.jpush.android.api;

import android.app.Notification;
import android.content.Context;

public class BasicPushNotificationBuilder {
    public int notificationDefaults = Notification.DEFAULT_ALL;

    public BasicPushNotificationBuilder(Context context) {
    }
}
