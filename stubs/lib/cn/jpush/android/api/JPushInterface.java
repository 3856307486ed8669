/*
 * Stand-in for the push SDK (cn.jpush.android), whose server can't be had here. It keeps the
 * alias and the badge number on the device (SharedPreferences "jpush") instead of registering
 * them with the push server, and deliver() hands a notification to the app's receiver the way
 * the SDK's service does: as a broadcast to the receiver that the manifest registers.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import java.util.Set;

public class JPushInterface {

    public static final String ACTION_NOTIFICATION = "cn.jpush.android.intent.NOTIFICATION";
    public static final String EVENT_ARRIVED = "arrived";
    public static final String EVENT_OPENED = "opened";
    public static final String EVENT_DISMISSED = "dismissed";

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
        if (callback != null) {
            callback.gotResult(0, alias, tags);
        }
    }

    public static void setBadgeNumber(Context context, int number) {
        context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().putInt("badge", number).apply();
    }

    /** Delivers a notification event (EVENT_*) with its extras (a JSON object) to the app. */
    public static void deliver(Context context, String event, String extras) {
        Intent intent = new Intent(ACTION_NOTIFICATION).setPackage(context.getPackageName());
        intent.putExtra("event", event);
        intent.putExtra("extras", extras);
        context.sendBroadcast(intent);
    }
}
