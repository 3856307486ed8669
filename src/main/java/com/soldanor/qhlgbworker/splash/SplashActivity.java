package com.soldanor.qhlgbworker.splash;

import android.os.Bundle;

import com.soldanor.qhlgbworker.MainActivity;
import com.soldanor.qhlgbworker.base.App;
import com.soldanor.qhlgbworker.base.BaseActivity;
import com.soldanor.qhlgbworker.login.LoginActivity;

/**
 * The launcher: opens the main screen when a session is saved, else the login screen.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean loggedIn = App.getInstance().getToken() != null && App.getInstance().getUserInfo() != null;
        InputActivity(loggedIn ? MainActivity.class : LoginActivity.class, null, true);
    }
}
