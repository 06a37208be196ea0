package com.lc.shechipin.utils;

/**
 * Countdown tags: CountDownService and the countdown views use the same tag to share one timer.
 */
public class TimeContact {
    /** 订单详情的倒计时 */
    public static final String ORDERDETAIL = "ORDERDETAIL";
    /** 限时秒杀的倒计时 */
    public static final String SECONDKILL = "SECONDKILL";
}
