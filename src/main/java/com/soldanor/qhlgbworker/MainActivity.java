/*
 * Builds the main screen from two pages stacked in one container: the home page and the settings
 * page are both created and added at once, and the bottom tab group only changes which of them is
 * visible, so each page keeps its state while hidden.
 */
package com.soldanor.qhlgbworker;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.soldanor.qhlgbworker.base.BaseActivity;
import com.soldanor.qhlgbworker.home.HomeView;
import com.soldanor.qhlgbworker.setting.SettingView;

/**
 * The main screen: the home page and the settings page, switched by the bottom tabs.
 */
public class MainActivity extends BaseActivity {

    private HomeView homeView;
    private SettingView settingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // contentView must run before hideTopBar, because the top bar view is only looked up
        // inside contentView.
        contentView(R.layout.ac_main);
        hideTopBar();
        homeView = new HomeView(this, this);
        settingView = new SettingView(this, this);
        FrameLayout container = findViewById(R.id.main_container);
        container.addView(homeView);
        container.addView(settingView);
        // The screen starts on the home page, and settings stays hidden until its tab is checked.
        settingView.setVisibility(View.GONE);
        ((RadioGroup) findViewById(R.id.main_tabs)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                homeView.setVisibility(checkedId == R.id.tab_home ? View.VISIBLE : View.GONE);
                settingView.setVisibility(checkedId == R.id.tab_setting ? View.VISIBLE : View.GONE);
            }
        });
    }
}
