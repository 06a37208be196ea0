package com.lc.shechipin.entity;

import java.io.Serializable;
import java.util.List;

public class OrderListEntity implements Serializable {
    private static final long serialVersionUID = -5020376406986285395L;
    public int order_type;    //订单类型:1普通商品2微拍商品
    public int order_id;
    public String order_number;
    public String create_time;
    public int status;           //1待付款 2待配送 3待提货 4待收货 5待评价6已完成 7关闭订单
    public List<String> files;             //多张图
    public String cover;
    public int    distribution_type;    //配送类型 1 上门自提 2 到店自取
    public String goods_price;       //商品价格
    /**
     * All the prices are strings; parse them before arithmetic.
     */
    public String total_fee;          //总支付金额
    public String origin_price;       //原价
    public String total_discount_price;  //已优惠
    public String goods_name;            //商品名字
    public String video;
    public CutInfoBean cut_info;         //砍价信息
    public String refund_refuse_reason;  // 仅查看详情，拒绝退款原因，若为空表示没有拒绝退款
    public int is_identify;          // 订单中的商品是否参加了鉴定活动 0 否 1 是

    /**
     * Inner and non-static, so creating a CutInfoBean needs an enclosing OrderListEntity instance.
     */
    public class CutInfoBean implements Serializable {
        public String present_price;
        public int    status;           //  1 砍价中 2 砍价成功 3 砍价失败
        public int cut_id;
    }
}
