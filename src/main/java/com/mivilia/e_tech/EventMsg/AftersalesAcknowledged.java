package com.mivilia.e_tech.EventMsg;

/**
 * 售后推送消息已被查看
 */
public class AftersalesAcknowledged {
}
