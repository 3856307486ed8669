package com.soldanor.qhlgbworker.base;

import android.app.Application;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.soldanor.qhlgbworker.login.UserInfoBean;

/**
 * The application. It keeps the session (user info, token, password) and the font scale in
 * SharedPreferences, so both survive a restart.
 */
public class App extends Application {

    private static App instance;
    private SharedPreferences preferences;
    private UserInfoBean userInfo;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        preferences = getSharedPreferences("app", MODE_PRIVATE);
    }

    public UserInfoBean getUserInfo() {
        if (userInfo == null) {
            String json = preferences.getString("userInfo", null);
            userInfo = json == null ? null : JSON.parseObject(json, UserInfoBean.class);
        }
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
        preferences.edit().putString("userInfo", JSON.toJSONString(userInfo)).apply();
    }

    public String getToken() {
        return preferences.getString("token", null);
    }

    public void setToken(String token) {
        preferences.edit().putString("token", token).apply();
    }

    public void setPassWord(String passWord) {
        preferences.edit().putString("passWord", passWord).apply();
    }

    /**
     * Ends the session; the font scale stays.
     */
    public void removeUserInfo() {
        userInfo = null;
        preferences.edit().remove("userInfo").remove("token").remove("passWord").apply();
    }

    /**
     * The signed-in user's score, as the login reply gives it.
     */
    public int getScoring() {
        return getUserInfo().getScoring();
    }

    /**
     * The font scale as text, "1" by default.
     */
    public String getType_size() {
        return preferences.getString("type_size", "1");
    }

    public void setType_size(String type_size) {
        preferences.edit().putString("type_size", type_size).apply();
    }
}
