/*
 * Checks the login screen under Robolectric: which buttons are enabled as fields are typed, the
 * code request and its countdown, and a successful login. A successful login saves the session so
 * the launcher skips login. The refusals show toasts for missing fields, a wrong code and an
 * unreachable server. The TestServer rule supplies the account, the password and the code it sent.
 * Nothing signs in beforehand, so any session comes only from this screen.
 */
package com.soldanor.qhlgbworker.login;

import static com.soldanor.qhlgbworker.TestServer.ACCOUNT;
import static com.soldanor.qhlgbworker.TestServer.PASSWORD;
import static com.soldanor.qhlgbworker.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.soldanor.qhlgbworker.MainActivity;
import com.soldanor.qhlgbworker.R;
import com.soldanor.qhlgbworker.TestServer;
import com.soldanor.qhlgbworker.base.App;
import com.soldanor.qhlgbworker.splash.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public TestServer server = new TestServer();

    private LoginActivity login;

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    private Button button(int id) {
        return login.findViewById(id);
    }

    private void clickLoginAndAwaitToast(String toast) {
        // The reset makes the wait match the toast from this click, not one left over from an
        // earlier step.
        ShadowToast.reset();
        button(R.id.btn_login).performClick();
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loginWithCodeSavesTheSessionAndOpensTheMainScreen() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A ten-character account keeps the code button disabled; the valid account enables it.
        type(R.id.tv_account, "1380013800");
        assertFalse(button(R.id.btn_getCode).isEnabled());
        type(R.id.tv_account, ACCOUNT);
        assertTrue(button(R.id.btn_getCode).isEnabled());
        button(R.id.btn_getCode).performClick();
        // Once the code is sent, the button shows a countdown starting "重新发送(" and stays disabled.
        await(() -> button(R.id.btn_getCode).getText().toString().startsWith("重新发送("));
        assertFalse(button(R.id.btn_getCode).isEnabled());
        // The server keeps the code it sent per account; it is six characters long.
        String code = server.server.sentCode(ACCOUNT);
        assertEquals(6, code.length());

        type(R.id.tv_password, PASSWORD);
        // One character short of the code keeps login disabled.
        type(R.id.tv_verification, code.substring(1));
        assertFalse(button(R.id.btn_login).isEnabled());
        type(R.id.tv_verification, code);
        assertTrue(button(R.id.btn_login).isEnabled());
        button(R.id.btn_login).performClick();
        // The screen finishing is taken as the sign that login went through.
        await(login::isFinishing);

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("马文华", App.getInstance().getUserInfo().getName());
        // The push alias saved in the "jpush" preferences is the account.
        assertEquals(ACCOUNT, login.getSharedPreferences("jpush", 0).getString("alias", null));
        // 61 seconds of main-looper time end the countdown and restore the button label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", button(R.id.btn_getCode).getText().toString());

        // With the saved session, the launcher goes straight to the main screen.
        Robolectric.buildActivity(SplashActivity.class).setup();
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void refusalsAndMissingFieldsToast() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The code is filled first, so the account and password checks are reached in turn before
        // the server rejects the code.
        type(R.id.tv_verification, "123456");
        clickLoginAndAwaitToast("登录名不能为空！");
        type(R.id.tv_account, ACCOUNT);
        clickLoginAndAwaitToast("密码不能为空！");
        type(R.id.tv_password, PASSWORD);
        clickLoginAndAwaitToast("验证码错误");
        // With the server stopped, the same click fails with the network toast and no token is
        // saved.
        server.server.stop();
        clickLoginAndAwaitToast("网络连接失败！");
        assertNull(App.getInstance().getToken());
    }
}
