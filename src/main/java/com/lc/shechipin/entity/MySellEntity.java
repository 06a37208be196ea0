package com.lc.shechipin.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 我卖出的界面
 */
public class MySellEntity implements Serializable {
    /**
     * Public, unlike the private UIDs elsewhere; serialization reads a static final long either
     * way.
     */
    public static final long serialVersionUID = 3744141138022107226L;
    public int order_type;    //订单类型:1普通商品2微拍商品
    public int order_id;
    public String order_number;
    public String create_time;
    public int status;           //1待付款 2待配送 3待提货 4待收货 5待评价6已完成 7关闭订单
    public List<String> files;             //多张图
    public int    distribution_type;    //配送类型 1 上门自提 2 到店自取
    /**
     * All the prices are strings; parse goods_price, total_fee, origin_price and
     * total_discount_price before arithmetic.
     */
    public String goods_price;       //商品价格
    public String total_fee;          //总支付金额
    public String origin_price;       //原价
    public String total_discount_price;  //已优惠
    public String goods_name;            //商品名字
    public String cover;              //封面
    public String video;              //视频
    public int    goods_id;              //商品id
}
