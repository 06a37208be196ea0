/*
 * One reward with id, card id, title, description, two prices as text and end time; status and
 * type are int codes.
 */
package com.lc.shechipin.entity;

import java.io.Serializable;

public class MyRewardEntity implements Serializable {
    public int id;
    public int card_id;
    public String title;		        //		名称
    public String describe;     // 描述
    public String discount_price;   // 折扣价
    public String full_subtraction_price;  // 满减价
    public String end_time;         // 结束时间
    public int status;               //	状态:2待领取,1已领取,0未领取
    public int type;                // 	类型:1卡券,2现金,3记录币
}
