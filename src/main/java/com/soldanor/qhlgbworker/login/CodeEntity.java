package com.soldanor.qhlgbworker.login;

import com.soldanor.qhlgbworker.network.BaseEntity;

/**
 * Reply of /login/sendSms: only success and text are read.
 */
public class CodeEntity extends BaseEntity {
}
