/*
 * One jackpot order record: order number, goods name and image, recipient name, phone and address
 * parts, express number and name, an int status and the jackpot id. Not Serializable, unlike
 * LotteryOrderEntity.
 */
package com.lc.shechipin.entity;

public class MysteryJackpotOrderEntity {
    public int jackpot_order_id;
    public String  order_number;
    public String goods_name;
    public String create_time;
    public String file;
    public String name;
    public String  phone;
    public String address;
    public String  express_number;
    public String  province;
    public String  city;
    public String  area;
    public String  express_value;
    public int status;
    public int jackpot_id;
}
