/*
 * One prize order: order number, prize title and image, status, recipient name and phone, address
 * as province, city, area and full text, plus express number and name. status is text, while
 * goods_type is an int.
 */
package com.lc.shechipin.entity;

import java.io.Serializable;

public class LotteryOrderEntity implements Serializable {
    public int  lottery_order_id;
    public String  order_number;            //订单编号
    public String  prize_title;            //奖品名称
    public String file;                   //奖品图片
    public String status;                  //状态
    public String name;
    public String  phone;                 //手机号
    public String address;
    public String  create_time;
    public String  express_number;       //快递单号
    public String  province;
    public String  city;
    public String  area;
    public String express_value;       //快递名称
    public int  goods_type;    // 类型；0实物，1虚拟
}
