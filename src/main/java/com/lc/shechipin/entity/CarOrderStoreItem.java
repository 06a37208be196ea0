package com.lc.shechipin.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One store's part of an order being confirmed: delivery choice, pickup point, message, totals,
 * the coupon, the invoice and its goods lines. Most fields default to non-null values.
 */
public class CarOrderStoreItem {
    public String store_id = "";
    public String store_name = "";
    /**
     * Defaults to "1" when no order type is set.
     */
    public String order_type = "1";
    public int distribution_type = 0;//配送方式 0：快递配送 1：自提
    public String take_id = "";
    public String take_name = "";
    public String take_address = "";
    public String message = "";
    public String total_price = "";
    public String logo = "";

    public String member_coupon_id = "";
    /**
     * Starts at "0.0" so that a missing coupon reads as zero.
     */
    public String coupon_price = "0.0";

    /**
     * Created empty, so goods can be added without a null check.
     */
    public List<CarGoodItem> list = new ArrayList<>();

    /**
     * Created with a new Invoice for each store entry.
     */
    public Invoice invoice = new Invoice();
    public double freight_price;
    public int is_added_value_tax;
    public int total_number;
    public StoreFreight freight;
    public OrderCouponItemData coupon;
}
