package com.dalvirex.qm.bean;

/**
 * 最新的系统消息和订单消息（每种最多一条）：msgType 1 系统消息，2 订单消息；addTime 为 yyyy-MM-dd HH:mm:ss。
 */
public class BeanNewMsg extends BeanMyMsgList {
}
