/*
 * Holds the data for confirming an order: the delivery address, the usable coupons with a numeric
 * coupon_price, freight entries per store, red packets, and one ResultData with the goods and its
 * pricing flags. The top-level fields are independent lists and objects, and nothing in this class
 * links a coupon to a freight entry.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.AddressDataItem;
import com.lc.shechipin.entity.OrderCouponItemData;
import com.lc.shechipin.entity.RedPacketItem;
import com.lc.shechipin.entity.StoreFreight;

import java.util.List;

public class ConfirmOrderInfoResult extends BaseDataResult {

    /**
     * address : {"id":"2",
     * "province":"北京",
     * "city":"北京",
     * "area":"东城区"}
     * coupon : [{"id":"1","coupon_id":"3","use_price":"10.00","coupon_name":"满10减10","start_time":"2017-10-17 10:22:12","end_time":"2017-11-17 10:22:12","price":"10.00","type":"2","use_region":"1","shipping_fee":"0.00"}]
     * result : {"goods_id":"1","goods_attr":"颜色:蓝色,大小:大","products_id":"1","goods_name":"商品","cut_price":"0","store_name":"","is_city":0,"is_express":0}
     */

    public AddressDataItem address;
    /**
     * coupon_price is a double, while every price inside ResultData is a String, so combining them
     * needs a parse step.
     */
    public double coupon_price;
    public List<OrderCouponItemData> coupon;
    /**
     * Freight comes as a list of StoreFreight rows rather than as a single amount.
     */
    public List<StoreFreight> freight;
    public ResultData result;
    public List<RedPacketItem> packet;

    /**
     * A non-static inner class: outside this class an instance needs an enclosing
     * ConfirmOrderInfoResult, written as outer.new ResultData().
     */
    public class ResultData {
        /**
         * goods_id : 1
         * goods_attr : 颜色:蓝色,大小:大
         * products_id : 1
         * goods_name : 商品
         * cut_price : 0
         * store_name :
         * attr_goods_weight : 0.00
         * is_city : 0
         * is_express : 0
         */

        public String goods_id;
        public String goods_attr;
        public String products_id;
        public String goods_name;
        public String cut_price;
        public String store_name;
        /**
         * Both weights are strings, "0.00" in the sample for attr_goods_weight.
         */
        public String attr_goods_weight;
        public String goods_weight;
        /**
         * is_city, is_express, is_added_value_tax and is_pay_delivery are ints that keep 0 when no
         * value is set, the same value the sample sends for is_city and is_express.
         */
        public int is_city;
        public int is_express;
        public int is_bargain; // 1可以砍价 0不可以砍价
        /**
         * Each promotion has an attribute price and a plain price side by side:
         * attr_time_limit_price beside time_limit_price, and attr_group_price beside group_price.
         */
        public String attr_time_limit_price;  // 商品根据属性获取的限时购价格
        public String time_limit_price;  // 商品限时购价格
        public int is_limit; // 是否限时购  1是 0否
        public String attr_group_price;  // 商品根据属性获取的团购价格
        public String group_price;  // 商品团购价格
        public int is_group; // 是否团购  1是 0否
        public int is_freight;  //1包邮  0不包邮
        public int is_added_value_tax;
        public int is_pay_delivery;
        public String freight_id;  //运费
        public String original_price;


    }
}
