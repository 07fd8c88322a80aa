package com.qianfanyun.base.entity.channel;

import java.io.Serializable;

/**
 * 栏目的访问权限
 */
public class ChannelAuthEntity implements Serializable {
}
