package com.lc.shechipin.entity;

public class GoodsDataItem {
    public String attr = "";         //属性
    /**
     * Money here is double, unlike the string prices elsewhere, so sums can round: 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    public double    amount;             //总金额
    /**
     * cart_id, goods_id and store_id have no default and stay null until set.
     */
    public String    cart_id;            //购物车id
    public String file = "";               //封面
    public String cart_file = "";          //购物车封面
    public String     goods_name = "";       //商品名称
    public String     goods_id;            //商品id
    public double    market_price;          //商品市场价格

    public int    number;            //商品数量
    public String    products_id = "";     //商品规格
    public double    price;              //商品价格
    public String    goods_attr = "";     //商品规格
    public String    store_id;           //店铺id
    public String store_name = "";       //店铺名称
    public double    delivery_fee;         //快递费
    public int    edit_num;
    public int inventory;
    public int    type;                //0编辑 1完成
    public int    coupon_status;        //0表示没有优惠券 1表示有优惠券
    public int    store_status;        //店铺是否在营业，0 否，1 是
    public int position;             //当前条目位置，非接口返回值
}
