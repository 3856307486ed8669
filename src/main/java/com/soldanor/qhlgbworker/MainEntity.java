package com.soldanor.qhlgbworker;

import com.soldanor.qhlgbworker.network.BaseEntity;

/**
 * Reply of PushMessage/read, which marks a push message read.
 */
public class MainEntity extends BaseEntity {
}
