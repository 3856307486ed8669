/*
 * Drives the login screen: the account field is checked against a phone-number pattern to enable
 * the code button, and the verification field enables the login button once it holds six
 * characters. Clicking either button sends a JSON post through NetManager, and both replies come
 * back to onRequestComplete, which tells them apart by entity type. A code reply starts a
 * 60-second resend countdown. A login reply stores user info, token and password in App, opens
 * MainActivity and then registers the account as a JPush alias through a Handler that retries on
 * timeout.
 */
package com.soldanor.qhlgbworker.login;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.soldanor.qhlgbworker.MainActivity;
import com.soldanor.qhlgbworker.R;
import com.soldanor.qhlgbworker.base.App;
import com.soldanor.qhlgbworker.base.BaseActivity;
import com.soldanor.qhlgbworker.network.BaseEntity;
import com.soldanor.qhlgbworker.network.NetManager;
import com.soldanor.qhlgbworker.utils.AesUtils;
import com.soldanor.qhlgbworker.utils.L;
import com.soldanor.qhlgbworker.utils.SlpMD5;

import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登陆界面
 */

public class LoginActivity  extends BaseActivity {

    @BindView(R.id.tv_account)
    EditText Accounttv;
    @BindView(R.id.tv_password)
    EditText Passwordtv;
    @BindView(R.id.btn_login)
    Button Loginbtn;
    @BindView(R.id.tv_foget_pwd)
    TextView PwdtvFoget;
    @BindView(R.id.btn_getCode)
    Button getCode;
    @BindView(R.id.tv_verification)
    EditText verification;
    /**
     * Holds the AES-encrypted account text between onViewClicked and dowork.
     */
    private String account;
    /**
     * Holds the SlpMD5 check code of the password, not the typed text; dowork sends it and a
     * successful login stores it in App.
     */
    private String password;
    /**
     * A new countdown is created for each successful code reply.
     */
    private TimeCount mTimeCount;
    /**
     * Set in onCreate and cleared in onDestroy, so it points at the live login screen or is null
     * when none exists.
     */
    public static LoginActivity loginActivity;
    private byte[] encrypt;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_login);
        hideTopBar();
        loginActivity = this;
        initData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loginActivity = null;
    }


    /**
     * Starts both buttons disabled, then lets text watchers re-enable them: the login button
     * follows the verification length and the code button follows the account pattern.
     */
    private void initData() {
        Loginbtn.setClickable(false);
        Loginbtn.setEnabled(false);
        Loginbtn.setBackgroundResource(R.drawable.bg_button_no_selector);
        getCode.setClickable(false);
        getCode.setEnabled(false);
        getCode.setTextColor(Color.parseColor("#cecece"));
        getCode.setBackgroundColor(Color.parseColor("#ffcece"));

        verification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly six characters enables login; five or seven characters keep it disabled,
                // so check() never has to look at the code.
                if (s.toString().length() == 6) {
                    Loginbtn.setClickable(true);
                    Loginbtn.setEnabled(true);
                    Loginbtn.setBackgroundResource(R.drawable.bg_button_selector);

                } else {
                    Loginbtn.setClickable(false);
                    Loginbtn.setEnabled(false);
                    Loginbtn.setBackgroundResource(R.drawable.bg_button_no_selector);

                }
            }
        });

        Accounttv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Matches an 11-digit number whose first three digits are one of the listed
                // prefixes: 13812345678 passes (138 plus eight digits), while 12012345678 and any
                // 10-digit number fail.
                Pattern p = Pattern.compile("^(13[0-9]|14[01456879]|15[0-35-9]|16[2567]|17[0-8]|18[0-9]|19[0-35-9])\\d{8}$");
                if (p.matcher(s.toString()).matches()) {
                    getCode.setClickable(true);
                    getCode.setEnabled(true);
                    getCode.setBackgroundColor(Color.parseColor("#ffffff"));
                    getCode.setTextColor(Color.parseColor("#ff0000"));

                } else {
                    getCode.setClickable(false);
                    getCode.setEnabled(false);
                    getCode.setBackgroundColor(Color.parseColor("#cecece"));
                    getCode.setTextColor(Color.parseColor("#ffcece"));
                }


            }
        });

    }



    @OnClick({R.id.btn_login, R.id.tv_foget_pwd, R.id.btn_getCode})
    public void onViewClicked(View view) {

        LayoutInflater inflater = getLayoutInflater();
        View view1 = inflater.inflate(R.layout.dialog_view,null);



        switch (view.getId()) {
            case R.id.btn_getCode:
                getCode();

                break;
            case R.id.btn_login:
                // check() only rejects a blank account or password; the code length was already
                // enforced by the login button's enabled state.
                if (check()) {
                    // The account is encrypted with AesUtils and the password reduced to a SlpMD5
                    // check code before dowork reads both fields; dowork reads the verification
                    // code directly from its field.
                    account = AesUtils.encrypt(Accounttv.getText().toString().trim(),"AES_KEY_16_BYTES".getBytes());
                    L.i("zc",account);
                    password = SlpMD5.generateCheckCode(Passwordtv.getText().toString().trim());
                    dowork();
                } else {
                    Loginbtn.setEnabled(true);

                }
                break;
            case R.id.tv_foget_pwd:

            break;

            default:
                break;
        }
    }

    private void dowork() {
        // If building the JSON throws, json stays empty and the post still goes out with that
        // empty body.
        String json = "";

        try {
            JSONObject obj = new JSONObject();
            obj.put("username", account);
            obj.put("password", password);
            obj.put("appMark","lgb");
            obj.put("code",verification.getText().toString().trim());
            obj.put("isApp", false);
            json = obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetManager netManager = new NetManager();
        // LoginEntity.class is passed as the reply type; the code request uses the same request
        // number 1, so onRequestComplete tells the two apart by instanceof rather than by that
        // number.
        netManager.doNetWork(this, "post", LoginEntity.class, "/loginForApp", json, this, 1,true);

    }
    private void getCode() {
        String json = "";
        try {
            JSONObject obj = new JSONObject();
            // The phone number is sent as typed, unlike the login path, which encrypts the
            // account.
            obj.put("phone", Accounttv.getText().toString().trim());
            json = obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetManager netManager = new NetManager();

        netManager.doNetWork(this, "post", CodeEntity.class, "/login/sendSms", json, this, 1,true);

    }

    /**
     * Checks the account before the password and stops at the first blank one, moving focus there
     * and showing a toast.
     */
    private boolean check() {
        if (Accounttv.getText().toString().trim().equals("")) {

            Accounttv.requestFocus();
            showToast("登录名不能为空！");
            return false;
        }


        if (Passwordtv.getText().toString().trim().equals("")) {
            Passwordtv.requestFocus();
            showToast("密码不能为空！");
            return false;
        }
        return true;
    }



    @Override
    public void onRequestComplete(BaseEntity entity) {
        super.onRequestComplete(entity);
        // Any status other than 1 is reported as a network failure; with status 1, success "true"
        // leads to handling the payload and anything else shows the entity's text.
        if (entity.getStatus() == 1) {
            if(entity.getSuccess().equals("true")){
                if(entity instanceof LoginEntity){
                    LoginEntity loginEntity = (LoginEntity) entity;
                    UserInfoBean loginbean = loginEntity.getCode().getUserInfo();
                    String token =loginEntity.getCode().getToken();
                    // The user info must be stored before initAlias runs, because initAlias reads
                    // the alias from App's user info.
                    App.getInstance().setUserInfo(loginbean);
                    App.getInstance().setToken(token);
                    // Stores the SlpMD5 check code held in the password field, not the typed text.
                    App.getInstance().setPassWord(password);
                    InputActivity(MainActivity.class, null, true);
                    initAlias();

                }
                if(entity instanceof CodeEntity){

                        // 60000 ms with 1000 ms ticks gives a resend label that updates once a
                        // second for one minute.
                        mTimeCount = new TimeCount(60000, 1000);
                        mTimeCount.start();
                }

            }else{
                showToast(entity.getText());
            }

        } else {
            showToast("网络连接失败！");
        }
    }

    private static final String TAG = "LoginActivity";

    private static final int MSG_SET_ALIAS = 1001;
    /**
     * Handles the JPush result: 0 only logs success, 6002 posts the same alias back to mHandler
     * after 60 seconds to retry, and any other code is logged as an error.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    Log.i("My", "Set tag and alias success");
                    break;
                case 6002:
                    Log.i("My", "Failed to set alias and tags due to timeout. Try again after 60s.");
                    // 延迟 60 秒来调用 Handler 设置别名
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
                default:
                    Log.e("My", "Failed with errorCode = " + code);
            }
        }
    };
    /**
     * Created without a Looper argument, so it runs on the looper of the thread that constructs
     * the activity; each MSG_SET_ALIAS message carries the alias in obj and passes null for the
     * tags.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d("My", "Set alias in handler.");
                    // 调用 JPush 接口来设置别名。
                    JPushInterface.setAliasAndTags(getApplicationContext(),
                            (String) msg.obj,
                            null,
                            mAliasCallback);
                    break;
                default:
                    Log.i("My", "Unhandled msg - " + msg.what);
            }
        }

    };

    /**
     * Called after a successful login; an empty account shows a toast and skips registration,
     * otherwise the alias goes through mHandler so the first JPush call and any timeout retry
     * share the same path.
     */
    private void initAlias() {


        String alias = App.getInstance().getUserInfo().getAccount();

        if (TextUtils.isEmpty(alias)) {
            Toast.makeText(this, "别名为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // 调用 Handler 来异步设置别名
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));

    }








    /**
     * Disables the code button while counting so no new request can be sent, and restores it with
     * its original label when time runs out.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {     //计时过程显示

            getCode.setClickable(false);
            getCode.setEnabled(false);
            getCode.setTextSize(10);
            // Integer division floors the seconds: with 42500 ms left the label shows 42s.
            getCode.setText("重新发送(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {//计时完毕时触发
            getCode.setClickable(true);
            getCode.setEnabled(true);
            getCode.setTextSize(10);
            getCode.setText("获取验证码");
        }

    }

}
