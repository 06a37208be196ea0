package com.lc.shechipin.entity;

import java.io.Serializable;

/**
 * Serializable coupon record: title, prices, integral cost, issue and redemption counts, a
 * per-member limit, state and validity times. isSelected is a local UI flag.
 */
public class CouponItemData implements Serializable {
    public String coupon_id;
    public String title;
    public String actual_price;
    public String full_subtraction_price;
    public String integral;
    public int total_num;
    public int exchange_num;
    public int limit_num;
    public int member_state;
    public int status;
    public boolean isSelected;
    public String goods_classify_id;
    /**
     * Empty until the coupon is bound to a member.
     */
    public String member_coupon_id = "";
    public String start_time = "";
    public String end_time = "";
}
