/*
 * Stand-in for the push SDK (cn.jpush.android), whose server can't be had here: a notification
 * as the receiver gets it.
 */
package cn.jpush.android.api;

public class NotificationMessage {
    /** The notification's extra fields as a JSON object. */
    public String notificationExtras;
}
