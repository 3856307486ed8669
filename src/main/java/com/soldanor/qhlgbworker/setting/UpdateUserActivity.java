/*
 * An activity whose onCreate only runs the base class setup and sets no layout itself.
 */
package com.soldanor.qhlgbworker.setting;

import android.os.Bundle;

import com.soldanor.qhlgbworker.base.BaseActivity;

public class UpdateUserActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
