/*
 * One collected product with store, price and promotion fields. Every server value, counts and
 * flags such as sale or is_limit included, is a String, so checks compare with equals, e.g.
 * "1".equals(is_limit); isSelected is a local flag.
 */
package com.lc.shechipin.entity;

public class GoodsCollectItem {
    public String store_id;
    public String goods_id;
    public String attr_type_id;
    public String goods_name;
    public String file;
    public String cart_file;
    public String shop_price;
    public String market_price;
    public String goods_number;
    public String is_group;
    public String group_num;
    public String group_price;
    public String is_vip;
    public String record_goods_id;
    public String is_bargain;           //是否砍价1 砍价
    public String cut_price;            //砍价价格
    public String limit_state;           //限时状态 1:开始 2:未开始 3：已结束
    public String time_limit_price;     //限时价格
    public String is_limit;         //是否限时1 是
    public String sale;                 //销量
    public String freight_status;       //运费状态 1 包邮
    public boolean isSelected;          //是否选中
    public String is_invalid;       // 非空时，表示该商品已失效
}
