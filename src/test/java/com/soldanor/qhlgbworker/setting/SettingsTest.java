/*
 * Robolectric tests of the settings tab in MainActivity and of the screens it opens, run against
 * the TestServer rule. Before each test, signIn() creates a session on the server, builds
 * MainActivity, taps the settings tab and lets pending work settle, so every test starts on a
 * populated settings page. The tests check that the first user's profile is shown, that each row
 * opens its screen, that the large-font switch and logout behave correctly, and that a saved font
 * size scales other screens. Started activities are read one at a time through nextStarted, so
 * each test takes the intent of one click before making the next.
 */
package com.soldanor.qhlgbworker.setting;

import static com.soldanor.qhlgbworker.TestServer.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.soldanor.qhlgbworker.MainActivity;
import com.soldanor.qhlgbworker.R;
import com.soldanor.qhlgbworker.TestServer;
import com.soldanor.qhlgbworker.base.App;
import com.soldanor.qhlgbworker.login.LoginActivity;
import com.soldanor.qhlgbworker.splash.SplashActivity;
import com.soldanor.qhlgbworker.web.X5WebViewActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * As a JUnit rule, the server is set up and torn down around each test, and its data holds the
     * fixture users that the expected values below come from.
     */
    @Rule
    public TestServer server = new TestServer();

    private MainActivity main;

    @Before
    public void signIn() throws Exception {
        // The sign-in has to come before MainActivity is built, so the activity starts with a
        // session instead of going to login.
        server.signIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_setting).performClick();
        // Settling after the tab click lets the work that the click started finish before any test
        // reads the tab's views.
        TestServer.settle();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Takes exactly one started intent and requires it to reopen SplashActivity with
     * FLAG_ACTIVITY_CLEAR_TASK set, meaning the app restarts from the splash screen on a fresh
     * task.
     */
    private static void assertRestarted() {
        Intent restart = nextStarted();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void settingsShowTheUserAndOpenEachRow() {
        assertEquals("马文华", text(R.id.tv_userName));
        assertEquals("省委老干部局", text(R.id.tv_zzmc));
        // The expected score is built from the fixture's first user, so the check follows the
        // fixture data instead of a fixed number.
        assertEquals("积分：" + server.data.getJSONArray("users").getJSONObject(0).getIntValue("scoring") + "分", text(R.id.tv_JF));
        // The rows and screens arrays are parallel: the click on rows[i] must start screens[i].
        int[] rows = {R.id.rel_myInfo, R.id.rel_updatePwd, R.id.rel_about, R.id.btn_typeface, R.id.btn_type_integral};
        Class<?>[] screens = {MyInfoActivity.class, UpdatePwdActivity.class, AboutUsActivity.class, TypefaceActivity.class, X5WebViewActivity.class};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            // Each click's intent is taken here, so the next row's click is checked against its
            // own intent only.
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        // The five profile fields are joined with single spaces, so one mismatch in name, sex,
        // birthday, phone or ID fails the whole string.
        assertEquals("马文华 男 1970-05-06 13800138000 630102197005061234", ((TextView) info.findViewById(R.id.tv_userName)).getText() + " "
                + ((TextView) info.findViewById(R.id.tv_sex)).getText() + " " + ((TextView) info.findViewById(R.id.tv_bothday)).getText() + " "
                + ((TextView) info.findViewById(R.id.ed_phone)).getText() + " " + ((TextView) info.findViewById(R.id.tv_id)).getText());
    }

    @Test
    public void largeFontSwitchFlipsTheScaleAndRestarts() {
        // The switch toggles the stored scale between the strings "1.5" and "1", and every flip
        // restarts the app.
        main.findViewById(R.id.switch_btn).performClick();
        assertEquals("1.5", App.getInstance().getType_size());
        assertRestarted();
        main.findViewById(R.id.switch_btn).performClick();
        assertEquals("1", App.getInstance().getType_size());
        assertRestarted();
    }

    @Test
    public void logoutAsksThenClearsTheSession() {
        main.findViewById(R.id.btn_loginOut).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs any work posted by the dialog's button, so the null check
        // below proves that Cancel started nothing.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, nextStarted());
        main.findViewById(R.id.btn_loginOut).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // After the positive button, three things must all hold: the activity finishes, the cached
        // user is cleared, and the token is removed from the "app" preferences.
        assertTrue(main.isFinishing());
        assertNull(App.getInstance().getUserInfo());
        assertNull(main.getSharedPreferences("app", 0).getString("token", null));
    }

    @Test
    public void savedFontSizeScalesTheOtherScreens() {
        TypefaceActivity typeface = Robolectric.buildActivity(TypefaceActivity.class).setup().get();
        View slider = typeface.findViewById(R.id.font_resize_view);
        TextView preview = typeface.findViewById(R.id.text_view8);
        // 21 is the preview's starting size, before the slider moves.
        assertEquals(21f, preview.getTextSize(), 0.01);
        long time = SystemClock.uptimeMillis();
        // A tap 5 px from the right end of the slider selects its largest step, which makes
        // text_view8 30 and text_view7 28.
        slider.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, slider.getWidth() - 5, 10, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, slider.getWidth() - 5, 10, 0));
        assertEquals(30f, preview.getTextSize(), 0.01);
        assertEquals(28f, ((TextView) typeface.findViewById(R.id.text_view7)).getTextSize(), 0.01);
        // A drag from the middle to 62% of the width settles on the step that makes the preview
        // 24.
        slider.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, slider.getWidth() / 2f, 10, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, slider.getWidth() * 0.62f, 10, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(time, time + 90, MotionEvent.ACTION_UP, slider.getWidth() * 0.62f, 10, 0));
        assertEquals(24f, preview.getTextSize(), 0.01);
        typeface.findViewById(R.id.tv_top_right).performClick();
        // The saved scale is the new preview size over its base, as float division: 24f / 21
        // passed to String.valueOf. Saving restarts the app.
        assertEquals(String.valueOf(24f / 21), App.getInstance().getType_size());
        assertRestarted();

        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        TextView text = (TextView) ((android.view.ViewGroup) about.findViewById(R.id.base_content)).getChildAt(0);
        // With the saved scale above 1, the About screen's first text view is drawn larger than
        // 17.
        assertTrue(text.getTextSize() > 17f);
        // A new TypefaceActivity shows the preview at 21 again, so the saved scale is not applied
        // to this screen's preview.
        assertEquals(21f, ((TextView) Robolectric.buildActivity(TypefaceActivity.class).setup().get().findViewById(R.id.text_view8)).getTextSize(), 0.01);
    }
}
