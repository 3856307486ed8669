package com.soldanor.qhlgbworker.setting;

import com.soldanor.qhlgbworker.network.BaseEntity;

/**
 * Reply of the password change.
 */
public class Entity extends BaseEntity {
}
