package com.easemob.chatuidemo.domain;

import java.io.Serializable;

/**
 * The current user's chat account, stored per user as JSON by SystemUtils.setHxBean.
 */
public class HuanXinBean implements Serializable {
}
