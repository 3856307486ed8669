/*
 * Login reply whose code payload carries the user info and token that LoginActivity stores.
 */
package com.soldanor.qhlgbworker.login;

import com.soldanor.qhlgbworker.network.BaseEntity;

public class LoginEntity extends BaseEntity {

    private CodeBean code;

    public CodeBean getCode() {
        return code;
    }

    public void setCode(CodeBean code) {
        this.code = code;
    }
}
