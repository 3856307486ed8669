/*
 * Shows the ac_about layout under the title 关于我们; beyond setting these two, the screen has no
 * behaviour of its own.
 */
package com.soldanor.qhlgbworker.setting;

import android.os.Bundle;

import com.soldanor.qhlgbworker.R;
import com.soldanor.qhlgbworker.base.BaseActivity;

/**
 * About the app.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_about);
        setTitleName("关于我们");
    }
}
