/*
 * Feeds push events into the app through JPushInterface.deliver and idles the main looper so the
 * receiver runs. It then reads which activity was started, if any. open() builds the extras JSON
 * with id m9, the given msgClass and a msgId that contains a space. The tests cover the screen
 * chosen for each message class, the badge reset and the finished broadcast result. They also
 * cover the fallback to the splash screen for an unknown or missing class, and that arrival and
 * dismissal are only logged.
 */
package com.soldanor.qhlgbworker.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Looper;

import com.soldanor.qhlgbworker.home.workerecord.SympathyActivity;
import com.soldanor.qhlgbworker.home.workerecord.WorkeRecordActivity;
import com.soldanor.qhlgbworker.splash.SplashActivity;
import com.soldanor.qhlgbworker.web.WebViewActivityNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBroadcastPendingResult;
import org.robolectric.shadows.ShadowLog;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Intent open(String msgClass) {
        // The space in msgId lets the test see it URL-encoded as "g%201" in the page address.
        JPushInterface.deliver(app, JPushInterface.EVENT_OPENED, "{\"Id\":\"m9\",\"msgClass\":\"" + msgClass + "\",\"msgId\":\"g 1\"}");
        // Idling runs the receiver's work on the main looper before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void openingANotificationClearsTheBadgeAndOpensItsScreen() {
        JPushInterface.setBadgeNumber(app, 5);
        Intent page = open("党员大会");
        // The badge was set to 5; opening a notification stores 0 in the "jpush" preferences.
        assertEquals(0, app.getSharedPreferences("jpush", 0).getInt("badge", -1));
        assertEquals(WebViewActivityNew.class.getName(), page.getComponent().getClassName());
        assertEquals("党员大会", page.getStringExtra("titletext"));
        assertEquals("m9", page.getStringExtra("id"));
        assertTrue(page.getStringExtra("htmlurl").contains("organizeLifeDetails.html?guid=g%201&titleName=党员大会"));
        BroadcastReceiver receiver = shadowOf(app).getReceiversForIntent(new Intent(JPushInterface.ACTION_NOTIFICATION)).get(0);
        // A done future on the receiver's pending result shows the broadcast was finished.
        ShadowBroadcastPendingResult broadcast = Shadow.extract(shadowOf(receiver).getOriginalPendingResult());
        assertTrue(broadcast.getFuture().isDone());

        // Visit message classes open the record list with their type code.
        Intent list = open("日常走访");
        assertEquals(SympathyActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("RCZF", list.getStringExtra("type"));
        list = open("遗属慰问");
        assertEquals(SympathyActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("YSWW", list.getStringExtra("type"));

        // The work-record menu gets the message id, so it can mark the message as read.
        Intent menu = open("工作记录");
        assertEquals(WorkeRecordActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals("m9", menu.getStringExtra("id"));

        assertEquals(SplashActivity.class.getName(), open("未知").getComponent().getClassName());
    }

    @Test
    public void aNotificationWithoutExtrasOrClassOpensTheApp() {
        // Null extras and extras without a msgClass each start the splash screen, read back in
        // delivery order.
        JPushInterface.deliver(app, JPushInterface.EVENT_OPENED, null);
        JPushInterface.deliver(app, JPushInterface.EVENT_OPENED, "{\"Id\":\"m9\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void arrivalAndDismissalAreLogged() {
        // Arrival and dismissal log "Arrived" and "Dismiss" in that order under the tag
        // "MyReceiver", and start nothing.
        JPushInterface.deliver(app, JPushInterface.EVENT_ARRIVED, "{\"msgClass\":\"党课\"}");
        JPushInterface.deliver(app, JPushInterface.EVENT_DISMISSED, "{\"msgClass\":\"党课\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Arrived", ShadowLog.getLogsForTag("MyReceiver").get(0).msg);
        assertEquals("Dismiss", ShadowLog.getLogsForTag("MyReceiver").get(1).msg);
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
