/*
 * One coupon that can apply to an order: ids, store, prices as text, validity window, state, claim
 * limits and a local isSelected flag. start_time, end_time and state start empty; the other
 * strings stay null until set.
 */
package com.lc.shechipin.entity;

import java.io.Serializable;

public class OrderCouponItemData implements Serializable {
    public String  member_coupon_id;
    public String  title;
    public String store_id;
    public String  actual_price;    //实际价格
    public String  full_subtraction_price;
    public String start_time = "";
    public String  end_time = "";
    /**
     * Held as text, so compare with equals, e.g. "1".equals(state).
     */
    public String   state = "";     //状态:0未开始,1启用,2禁用
    public String  coupon_id;
    /**
     * Any value above zero, e.g. 1 or 5, falls in the no-threshold case; only 0 means a threshold
     * applies.
     */
    public int  is_no_threshold;    // 0有门槛，大于0为无门槛  无门槛金额直接扣除
    public int  total_num;
    public int  exchange_num;
    public int  limit_num;
    public int  member_state;       // 0未领取，1已领取
    public String  receive_start_time;
    public boolean isSelected;           // 是否选中

    @Override
    public String toString() {
        // Prints every field in declaration order; a null string shows as null inside its quotes.
        return "OrderCouponItemData{" +
                "member_coupon_id='" + member_coupon_id + '\'' +
                ", title='" + title + '\'' +
                ", store_id='" + store_id + '\'' +
                ", actual_price='" + actual_price + '\'' +
                ", full_subtraction_price='" + full_subtraction_price + '\'' +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", state='" + state + '\'' +
                ", coupon_id='" + coupon_id + '\'' +
                ", is_no_threshold=" + is_no_threshold +
                ", total_num=" + total_num +
                ", exchange_num=" + exchange_num +
                ", limit_num=" + limit_num +
                ", member_state=" + member_state +
                ", receive_start_time='" + receive_start_time + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }
}
