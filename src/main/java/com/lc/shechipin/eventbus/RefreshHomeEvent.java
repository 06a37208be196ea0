package com.lc.shechipin.eventbus;

/**
 * 刷新首页事件
 */
public class RefreshHomeEvent {
}
