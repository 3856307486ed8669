/*
 * Robolectric checks of start-up that run no TestServer. Without a saved session, the launcher
 * starts LoginActivity and finishes itself, and the login screen begins with both buttons
 * disabled. Nine content screens each show in their top bar the title extra they were opened with.
 */
package com.soldanor.qhlgbworker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import android.app.Activity;
import android.widget.TextView;

import com.soldanor.qhlgbworker.home.carefor.CareforActivity;
import com.soldanor.qhlgbworker.home.goldenAutumnStyle.PaintListActivity;
import com.soldanor.qhlgbworker.home.lifehealthcare.LifeHealthCareActivity;
import com.soldanor.qhlgbworker.home.party.AdviceActivity;
import com.soldanor.qhlgbworker.home.party.MakingItWorkActivity;
import com.soldanor.qhlgbworker.home.party.OrganizeLifeListActivity;
import com.soldanor.qhlgbworker.home.party.PartyActivity;
import com.soldanor.qhlgbworker.home.sunsetschoo.SunsetCareforActivity;
import com.soldanor.qhlgbworker.home.sunsetschoo.SunsetSchooActivity;
import com.soldanor.qhlgbworker.login.LoginActivity;
import com.soldanor.qhlgbworker.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void withoutSessionTheLauncherOpensLogin() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Robolectric records the intent the splash screen started instead of opening it, and this
        // call takes that intent.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The splash screen must finish itself, not only start login.
        assertTrue(splash.get().isFinishing());
        // Building LoginActivity from the recorded intent runs it as the launch would have.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        Button getCode = login.findViewById(R.id.btn_getCode);
        assertEquals("获取验证码", getCode.getText().toString());
        // Both buttons start disabled before anything is typed.
        assertFalse(getCode.isEnabled());
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
    }

    @Test
    public void screensOfOtherPartsShowTheirTitle() {
        for (Class<? extends Activity> screen : java.util.Arrays.asList(PartyActivity.class, SunsetSchooActivity.class,
                CareforActivity.class, MakingItWorkActivity.class, AdviceActivity.class, OrganizeLifeListActivity.class,
                PaintListActivity.class, SunsetCareforActivity.class, LifeHealthCareActivity.class)) {
            // Each screen gets its own simple class name as its title, so a screen showing
            // another's title, or none, fails the check.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("title", screen.getSimpleName());
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            assertEquals(screen.getSimpleName(), ((TextView) activity.findViewById(R.id.tv_top_title)).getText().toString());
        }
    }
}
