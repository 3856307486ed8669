/*
 * Fills the screen with the signed-in user's name, sex, birth date, phone number and ID-card
 * number. They are read once in onCreate from the UserInfoBean that App holds, so they do not
 * refresh while the screen stays open.
 */
package com.soldanor.qhlgbworker.setting;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.soldanor.qhlgbworker.R;
import com.soldanor.qhlgbworker.base.App;
import com.soldanor.qhlgbworker.base.BaseActivity;
import com.soldanor.qhlgbworker.login.UserInfoBean;

/**
 * The logged-in user's details.
 */
public class MyInfoActivity extends BaseActivity {

    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_bothday)
    TextView tvBothday;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.tv_id)
    TextView tvId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_myinfo);
        setTitleName("我的信息");
        // The user is read without a null check, so this screen expects a saved session;
        // SplashActivity opens the main screen only when one exists.
        UserInfoBean user = App.getInstance().getUserInfo();
        tvUserName.setText(user.getName());
        tvSex.setText(user.getDictSex());
        tvBothday.setText(user.getDateOfBirth());
        edPhone.setText(user.getPhonenumber());
        tvId.setText(user.getIdCard());
    }
}
