/*
 * Builds the settings panel shown inside a host FragmentActivity. It inflates setting_view, fills
 * the user name, organization and score from the App singleton, and sends every row click through
 * one onClick switch. Rows open the profile, password, about and font screens, and the score row
 * opens a ranking web page. Logout clears the stored user info and returns to login, and the
 * switch flips the stored text size and restarts the app. The activity is kept so that logout can
 * finish it and the restart can be launched from it.
 */
package com.soldanor.qhlgbworker.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.soldanor.qhlgbworker.R;
import com.soldanor.qhlgbworker.base.App;
import com.soldanor.qhlgbworker.base.BaseView;
import com.soldanor.qhlgbworker.login.LoginActivity;
import com.soldanor.qhlgbworker.web.X5WebViewActivity;

public class SettingView extends BaseView {

    /**
     * Used for dialogs, string resources and starting the web page, while the activity is used to
     * finish on logout and to launch the restart.
     */
    private Context context;
    private FragmentActivity activity;
    private Switch switch_btn;
    private TextView tv_zzmc, tv_userName, tv_font;
    private TextView tv_JF;
    private RelativeLayout rel_myInfo, rel_updatePwd, rel_feed, rel_about, btn_typeface, rel_font;
    private Button btn_loginOut;
    private RelativeLayout btn_type_integral;

    public SettingView(Context context, FragmentActivity activity) {
        super(context);
        this.context = context;
        this.activity = activity;
        // Inflation must come before initView, which looks up every child in contentView.
        contentView(R.layout.setting_view);
        initView();

    }

    private void initView() {
        switch_btn = contentView.findViewById(R.id.switch_btn);
        tv_userName = contentView.findViewById(R.id.tv_userName);
        tv_zzmc = contentView.findViewById(R.id.tv_zzmc);
        tv_font = contentView.findViewById(R.id.tv_font);
        rel_myInfo = contentView.findViewById(R.id.rel_myInfo);
        rel_updatePwd = contentView.findViewById(R.id.rel_updatePwd);
        rel_feed = contentView.findViewById(R.id.rel_feed);
        rel_about = contentView.findViewById(R.id.rel_about);
        tv_JF = contentView.findViewById(R.id.tv_JF);
        btn_loginOut = contentView.findViewById(R.id.btn_loginOut);
        btn_typeface = contentView.findViewById(R.id.btn_typeface);
        btn_type_integral = contentView.findViewById(R.id.btn_type_integral);
        rel_myInfo.setOnClickListener(this);
        rel_updatePwd.setOnClickListener(this);
        rel_feed.setOnClickListener(this);
        rel_about.setOnClickListener(this);
        btn_loginOut.setOnClickListener(this);
        btn_typeface.setOnClickListener(this);
        btn_type_integral.setOnClickListener(this);
        // Texts are read from App only at construction, so later score changes must go through
        // setScoring.
        tv_userName.setText(App.getInstance().getUserInfo().getName());
        tv_zzmc.setText(App.getInstance().getUserInfo().getOrganizationName());
        switch_btn.setOnClickListener(this);
        tv_JF.setText("积分：" + App.getInstance().getScoring() + "分");
        // A stored size of "1" shows the switch off and any other value shows it on, which matches
        // the toggle in onClick that writes "1" or "1.5".
        if (App.getInstance().getType_size().equals("1")) {
            switch_btn.setChecked(false);
        } else {
            switch_btn.setChecked(true);
        }
    }

    /**
     * Lets the host refresh the score label after construction, with the same prefix and suffix
     * that initView uses.
     */
    public void setScoring(int score) { //修改积分接口
        tv_JF.setText("积分：" + score + "分");
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first, and ids without a case fall to default and do
        // nothing.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rel_myInfo://我的信息
                InputActivity(MyInfoActivity.class, null);
                break;
            case R.id.rel_updatePwd://修改密码
                InputActivity(UpdatePwdActivity.class, null);
                break;
            case R.id.rel_feed://意见反馈
                break;
            case R.id.rel_about://关于我们
                InputActivity(AboutUsActivity.class, null);
                break;
            case R.id.btn_loginOut://退出登陆
                // Any exception thrown while building or showing the dialog is printed, and the
                // click is dropped.
                try {
                    new AlertDialog.Builder(context).setTitle("退出")
                            .setMessage("确定要退出吗？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Stored user info is cleared first, then the login screen
                                    // starts and the host activity finishes. Cancel only dismisses
                                    // the dialog.
                                    App.getInstance().removeUserInfo();
                                    InputActivity(LoginActivity.class, null);
                                    activity.finish();
                                }
                            }).setNegativeButton("取消", null).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_typeface:
                InputActivity(TypefaceActivity.class, null);
                break;
            case R.id.btn_type_integral:
                Bundle bundle = new Bundle();
                // The page address is the url_new_http string resource with the ranking path
                // appended, passed under the htmlurl key and the title under titletext.
                bundle.putString("htmlurl", context.getString(R.string.url_new_http) + "integralwork/integralwork");
                bundle.putString("titletext", "积分排名");
                Intent intent2 = new Intent(context, X5WebViewActivity.class);
                intent2.putExtras(bundle);
                // NEW_TASK lets startActivity succeed when context is not an Activity, which
                // Android otherwise rejects.
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent2);
                break;
            case R.id.switch_btn:
                // Toggles between two values: "1" becomes "1.5", and any other value, including
                // "1.5", becomes "1".
                if (App.getInstance().getType_size().equals("1")) {
                    App.getInstance().setType_size("1.5");
                } else {
                    App.getInstance().setType_size("1");
                }
                showToast("APP即将重启！");
                // Restarts from the package's launch intent, and NEW_TASK with CLEAR_TASK drops
                // the existing task so every screen is recreated at the new size.
                Intent intent = activity.getBaseContext().getPackageManager().getLaunchIntentForPackage(activity.getBaseContext().getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
