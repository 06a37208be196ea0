package com.lc.shechipin.recycler;

import com.lc.shechipin.entity.GoodAttributeEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//订单的商品item
public class MyOrderGoodItem implements Serializable {
    public String goods_id;//商品id
    public String quantity;//商品数量
    public String type;//商品type
    public String pay_type;//11为秒杀
    public String store_id;//店铺id
    public String goods_name;//商品名称
    public String goods_attr;
    /**
     * The only amount held as a float; the other prices stay strings.
     */
    public float discount_price;//商品价格
    public String single_price;// 商品单价
    public String original_price;// 商品原价
    public String subShopCouponPrice;// 店铺卡券价格---购买可省
    public String subPlatformCouponPrice;// 平台卡券价格---购买可省
    public String subtotalPacketPrice ;// 红包金额
    public String sub_freight_price ;// 运费
    public String sub_fullSub_price;// 满减价格
    public String trueMoney;
    public int distribution_type;//配送类型(0快递1线下配送2到店核销)'
    public String order_goods_id; // 订单id
    public String order_goods_refund_id; // 退货退款标识id（判空，空则未进入退货退款）
    public String attr;// 商品属性
    public String file;//商品图片
    public String firstVideoPic;//商品视频第一帧图片
    public String videoUrl;//商品视频
    public String status;//商品订单状态
    public String sale_after_status;//1可退货退款 2不可退货退款
    public String frightstatus;//商品物流运输状态0未运输 1运输中... 1310 已签收

    /**
     * String flag, defaulting to anonymous until changed.
     */
    public String isNoName = "1";//1代表匿名

    //评价的字段
    public List<GoodAttributeEntity> list = new ArrayList<>();
    public List<ButtonVideoItem> evaluatePhone = new ArrayList<>();//录播的视频数据
    public String content;//评价的内容
    /**
     * A new evaluation starts at four stars rather than zero.
     */
    public int star = 4;//评价星数
    /**
     * Defaults to 200, the not-yet-evaluated state, so new items count as unrated.
     */
    public int evaluatState = 200;//评价状态    201是已评价 200是没有评价

    //新的字段
    public String goods_name_style;//商品名称自动补齐  拼图专区 定金 专区
    public String order_attach_id;
    public int order_attach_status;

}
