package com.soldanor.qhlgbworker;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.soldanor.qhlgbworker.base.App;
import com.soldanor.qhlgbworker.login.LoginEntity;
import com.soldanor.qhlgbworker.network.HttpUtils;
import com.soldanor.qhlgbworker.utils.AesUtils;
import com.soldanor.qhlgbworker.utils.SlpMD5;

import org.junit.rules.ExternalResource;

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
        // runs what the test left queued, such as ButterKnife re-enabling clicks after a click
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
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
