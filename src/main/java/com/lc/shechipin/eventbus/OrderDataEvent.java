package com.lc.shechipin.eventbus;

/**
 * 刷新订单数据事件
 */
public class OrderDataEvent {
}
