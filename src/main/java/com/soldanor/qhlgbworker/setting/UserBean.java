package com.soldanor.qhlgbworker.setting;

/**
 * The user data of UserEntity; nothing reads a member of it.
 */
public class UserBean {
}
