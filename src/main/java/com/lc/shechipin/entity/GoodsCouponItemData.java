/*
 * One coupon offered for a product, with type, prices, validity window and claim counts.
 * start_time and end_time start as empty strings rather than null, and the int counts start at
 * zero until filled.
 */
package com.lc.shechipin.entity;

import java.io.Serializable;

public class GoodsCouponItemData  implements Serializable {
    public int type;                   //1满减券 2立减券
    public String  classify_str;          //产品分类
    public String  full_subtraction_price;
    public String coupon_id;
    public String actual_price;         //实际价格
    public String title;               //名称
    public String member_coupon_id;
    public String  start_time  = "";
    public String   end_time = "";
    public int  total_num;
    public int  exchange_num;
    public int   limit_num;             //每人限领数量
    public int   member_coupon_count;  //该用户该优惠券数量
    public int   member_state;          //该优惠券领取状态 0未领取  1 已领取
}
