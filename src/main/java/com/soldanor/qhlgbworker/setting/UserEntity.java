/*
 * A network response type that adds a UserBean payload, held as code, to BaseEntity.
 */
package com.soldanor.qhlgbworker.setting;

import com.soldanor.qhlgbworker.network.BaseEntity;

public class UserEntity extends BaseEntity {

    private UserBean code;

    public UserBean getCode() {
        return code;
    }

    public void setCode(UserBean code) {
        this.code = code;
    }

}
