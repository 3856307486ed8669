/*
 * Robolectric tests of UpdatePwdActivity, run against the TestServer rule. The helper commit fills
 * the old, new and confirm fields, taps commit and waits until the latest toast is the expected
 * one. The main test walks through the client-side checks first, then a wrong old password that
 * the server rejects, then a valid change. It expects the activity to finish and a new token to be
 * issued.
 */
package com.soldanor.qhlgbworker.setting;

import static com.soldanor.qhlgbworker.TestServer.PASSWORD;
import static com.soldanor.qhlgbworker.TestServer.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.soldanor.qhlgbworker.R;
import com.soldanor.qhlgbworker.TestServer;
import com.soldanor.qhlgbworker.base.App;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdatePwdTest {

    @Rule
    public TestServer server = new TestServer();

    private UpdatePwdActivity activity;

    private void commit(String oldPwd, String newPwd, String relPwd, String toast) {
        ((EditText) activity.findViewById(R.id.ed_oldpwd)).setText(oldPwd);
        ((EditText) activity.findViewById(R.id.ed_newpwd)).setText(newPwd);
        ((EditText) activity.findViewById(R.id.ed_relpwd)).setText(relPwd);
        // Resetting the toasts means only a toast raised by this click can satisfy the wait, not
        // one left over from an earlier commit.
        ShadowToast.reset();
        activity.findViewById(R.id.btn_commit).performClick();
        // TestServer.await keeps checking until the condition holds, which covers a toast that
        // only appears after a server round trip.
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void checkedChangeLogsInAgainWithTheNewPassword() throws Exception {
        server.signIn();
        String oldToken = App.getInstance().getToken();
        activity = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
        // Both entries match here, but "abcdefgh1" has no capital letter, so the complexity rule
        // rejects it.
        commit(PASSWORD, "abcdefgh1", "abcdefgh1", "新密码应由8-16位，必须包含大小写字母和数字的组合，可以使用特殊字符！");
        commit(PASSWORD, "Abcdefgh1", "", "确认密码不能为空！");
        commit("", "Abcdefgh1", "Abcdefgh1", "旧密码不能为空！");
        commit(PASSWORD, "Abcdefgh1", "Abcdefgh2", "新密码和确认密码不一致！！");
        // "Wrong1234" passes every local check, so this failure comes from the server, and the
        // screen has to stay open.
        commit("Wrong1234", "Abcdefgh1", "Abcdefgh1", "修改失败！");
        assertFalse(activity.isFinishing());
        commit(PASSWORD, "Abcdefgh1", "Abcdefgh1", "修改成功！");
        await(activity::isFinishing);
        // A different token after success shows that the app signed in again with the new
        // password.
        assertNotEquals(oldToken, App.getInstance().getToken());
        assertTrue(App.getInstance().getUserInfo() != null);
    }

    @Test
    public void cancelCloses() {
        // No sign-in is needed here: Cancel closes the screen without making any server call.
        activity = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
        activity.findViewById(R.id.btn_cancle).performClick();
        assertTrue(activity.isFinishing());
    }
}
