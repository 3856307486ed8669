package com.soldanor.qhlgbworker.home.sunsetschoo;

import android.os.Bundle;

import com.soldanor.qhlgbworker.R;
import com.soldanor.qhlgbworker.base.BaseActivity;

/**
 * A screen of a part that is not in this code: it opens and shows the title it is given.
 */
public class SunsetSchooActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_party);
        setTitleName(getIntent().getStringExtra("title"));
    }
}
