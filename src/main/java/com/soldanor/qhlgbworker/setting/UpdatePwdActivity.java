/*
 * Changes the signed-in user's password, then signs in again with it. On commit each input goes
 * through SlpMD5.generateCheckCode, check validates the inputs, and dowork posts the old and new
 * values with the user id and token. NetManager reports back through onRequestComplete. A
 * successful change triggers login, and a successful login replaces the stored user info, token
 * and password before the screen closes.
 */
package com.soldanor.qhlgbworker.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldanor.qhlgbworker.R;
import com.soldanor.qhlgbworker.base.App;
import com.soldanor.qhlgbworker.base.BaseActivity;
import com.soldanor.qhlgbworker.login.LoginEntity;
import com.soldanor.qhlgbworker.login.UserInfoBean;
import com.soldanor.qhlgbworker.network.BaseEntity;
import com.soldanor.qhlgbworker.network.NetManager;
import com.soldanor.qhlgbworker.utils.AesUtils;
import com.soldanor.qhlgbworker.utils.L;
import com.soldanor.qhlgbworker.utils.SlpMD5;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePwdActivity extends BaseActivity {

    @BindView(R.id.ed_oldpwd)
    EditText edOldpwd;
    @BindView(R.id.ed_newpwd)
    EditText edNewpwd;
    @BindView(R.id.ed_relpwd)
    EditText edRelpwd;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.btn_cancle)
    Button btnCancle;
    /**
     * Transformed values of the three inputs, set on each commit. newPwd is reused by login and
     * stored once that login succeeds.
     */
    private String oldPwd;
    private String newPwd;
    private String relPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_updatepwd);
        setTitleName("修改密码");
    }

    @OnClick({R.id.btn_commit, R.id.btn_cancle})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                oldPwd = SlpMD5.generateCheckCode(edOldpwd.getText().toString().trim());
                newPwd = SlpMD5.generateCheckCode(edNewpwd.getText().toString().trim());
                relPwd = SlpMD5.generateCheckCode(edRelpwd.getText().toString().trim());
                if (check()) {
                    dowork();
                }
                break;
            case R.id.btn_cancle:
                finish();
                break;
        }
    }

    /**
     * Stops at the first failure and shows its message. The order is: new password pattern on the
     * raw text, empty confirmation, empty old password, then equality of the transformed new and
     * confirmation values.
     */
    private boolean check() {
        if (!isPassword(edNewpwd.getText().toString().trim())) {
            showToast("新密码应由8-16位，必须包含大小写字母和数字的组合，可以使用特殊字符！");
            return false;
        } else if (edRelpwd.getText().toString().trim().isEmpty()) {
            showToast("确认密码不能为空！");
            return false;
        } else if (edOldpwd.getText().toString().trim().isEmpty()) {
            showToast("旧密码不能为空！");
            return false;
        } else if (!newPwd.equals(relPwd)) {
            showToast("新密码和确认密码不一致！！");
            return false;
        }
        return true;

    }

    /**************************** 密码的正则验证 ***********************/
    public boolean isPassword(String content) {
        // Requires at least one digit, one lowercase and one uppercase letter, and 8 to 16
        // characters in total. "Abcdefg1" passes, and "abcdefg1" fails.
        boolean b = Pattern.compile("^(?=.*\\d)(?=.*[a-z])(?=.*[A-Z]).{8,16}$").matcher(content).matches();
        L.i("zc", "isPassword: 是否密码正则匹配" + b);
        return b;
    }

    /************ 修改密码 ***********/
    private void dowork() {
        // If building the JSON fails, msgString stays null and the request is still sent.
        JSONObject object = null;
        String msgString = null;
        try {
            object = new JSONObject();
            object.put("id", App.getInstance().getUserInfo().getId());
            object.put("newPassword", newPwd);
            object.put("rawPassword", oldPwd);
            msgString = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetManager netManager = new NetManager();
        // The user id goes both in the path and in the body, and the token is added as a query
        // parameter.
        String url = "/lgbsmp/api/v1/user/appUpdatePassword/" + App.getInstance().getUserInfo().getId()+"?token="+App.getInstance().getToken();
        netManager.doNetWork(this, "post", Entity.class, url, msgString, this, 1, true);

    }

    /************ 去登陆 ***********/
    private void login() {
        JSONObject object = null;
        String msgString = null;
        // The account name is encrypted with AesUtils before sending, and the password sent is the
        // transformed newPwd, not the raw input.
        String enUsername = AesUtils.encrypt(App.getInstance().getUserInfo().getAccount(), "AES_KEY_16_BYTES".getBytes());
        try {
            object = new JSONObject();
            object.put("username", enUsername);
            object.put("password", newPwd);
            msgString = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetManager netManager = new NetManager();
        netManager.doNetWork(this, "post", LoginEntity.class, "/loginForApp", msgString, this, 1, true);
    }

    @Override
    public void onRequestComplete(BaseEntity be) {
        super.onRequestComplete(be);
        if (be.getStatus() == 1) {
            if (be instanceof Entity) {
                if (be.getSuccess().equals("true")) {
                    // Login starts before the success toast, and the screen stays open until the
                    // login response arrives.
                    login();
                    showToast("修改成功！");
                } else {
                    showToast("修改失败！");
                }
            }
            if (be instanceof LoginEntity) {
                if (be.getSuccess().equals("true")) {
                    // Old user info is removed, then the new user info, token and newPwd are
                    // stored, and only then does the screen close. A failed login leaves the
                    // screen open with no message.
                    App.getInstance().removeUserInfo();
                    LoginEntity body = (LoginEntity) be;
                    UserInfoBean bean = body.getCode().getUserInfo();
                    String token = body.getCode().getToken();
                    App.getInstance().setUserInfo(bean);
                    App.getInstance().setToken(token);
                    App.getInstance().setPassWord(newPwd);
                    finish();
                }
            }
        } else {
            showToast("网络连接错误！");
        }
    }
}
