package com.soldanor.qhlgbworker;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.soldanor.qhlgbworker.base.App;
import com.soldanor.qhlgbworker.login.LoginEntity;
import com.soldanor.qhlgbworker.network.HttpUtils;
import com.soldanor.qhlgbworker.utils.AesUtils;
import com.soldanor.qhlgbworker.utils.SlpMD5;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubserver.AppServer;

/**
 * Runs the replacement server on the address the app's settings name, with the shipped data, for
 * one test.
 */
public class TestServer extends ExternalResource {

    public static final String ACCOUNT = "13800138000";
    public static final String PASSWORD = "Qh123456";
    public final JSONObject data;
    public AppServer server;

    public TestServer() {
        try {
            data = AppServer.load("stubs/server/data.json");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void before() throws Throwable {
        server = new AppServer(data);
        server.start(AppServer.PORT);
    }

    @Override
    protected void after() {
        try {
            // runs what the test left queued, such as ButterKnife re-enabling clicks after a click
            settle();
        } finally {
            server.stop();
        }
    }

    /** Logs in as the user of the shipped data and saves the session, as LoginActivity does. */
    public void signIn() throws Exception {
        JSONObject body = new JSONObject();
        body.put("username", AesUtils.encrypt(ACCOUNT, "AES_KEY_16_BYTES".getBytes()));
        body.put("password", SlpMD5.generateCheckCode(PASSWORD));
        LoginEntity entity = JSON.parseObject(HttpUtils.request("post", "http://127.0.0.1:" + AppServer.PORT + "/loginForApp", body.toJSONString()), LoginEntity.class);
        App.getInstance().setUserInfo(entity.getCode().getUserInfo());
        App.getInstance().setToken(entity.getCode().getToken());
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Pulls a refresh layout down (true) or up (false) with a finger, as a user does. */
    public static void pull(View layout, boolean down) {
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, x, y + (down ? 30 : -30) * i, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, x, y + (down ? 300 : -300), 0));
    }

    /** Drags a row to the left with a finger. */
    public static void swipeLeft(View row) {
        float x = row.getWidth() - 10;
        float y = row.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            row.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, x - 30 * i, y, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, x - 300, y, 0));
    }

    /** Scrolls a list to a row, as a finger would. */
    public static void scrollTo(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    /** Scrolls a list to a row and taps it. */
    public static void clickRow(RecyclerView list, int position) {
        scrollTo(list, position);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread while the replies of requests in flight arrive. */
    public static void settle() {
        long end = System.currentTimeMillis() + 300;
        await(() -> System.currentTimeMillis() > end);
    }

    /** Runs the main thread until the condition holds, as replies arrive from the server. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out");
    }
}
