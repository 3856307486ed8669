package com.soldanor.qhlgbworker.login;

/**
 * Login reply data: the session token and the user's info.
 */
public class CodeBean {

    private String token;

    private UserInfoBean userInfo;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }
}
