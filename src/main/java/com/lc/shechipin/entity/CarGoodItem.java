package com.lc.shechipin.entity;

/**
 * One goods line in the shopping cart: ids, attributes, prices, quantity limits, files and store
 * data, plus local selection and position state. String fields default to empty, not null.
 */
public class CarGoodItem {
    public String cart_id;
    public String store_id;
    public String goods_id;
    public String attr = "";
    public String goods_attr = "";
    public String products_id = "";
    /**
     * Prices and amount are doubles, unlike the string prices in other entities.
     */
    public double market_price;
    public double price;
    public double amount;
    /**
     * The current quantity; inventory below is the stock available to it.
     */
    public int number;
    public int inventory;
    public int edit_num;
    public double delivery_fee;
    public String file = "";
    public String cart_file = "";
    public String goods_classify_id = "";
    public String goods_name = "";
    public String store_name = "";
    public int store_status;
    public int coupon_status;

    /**
     * 可操作状态
     * 0：无
     * 1：有
     */
    public int type;

    /**
     * 位置
     */
    public int position;

    /**
     * Whether this line is ticked in the cart.
     */
    public boolean isSelected;
    public boolean isSingle;

    /**
     * Lists most fields for debugging. goods_classify_id and isSingle are left out.
     */
    @Override
    public String toString() {
        return "CarGoodItem{" +
                "cart_id='" + cart_id + '\'' +
                ", store_id='" + store_id + '\'' +
                ", goods_id='" + goods_id + '\'' +
                ", attr='" + attr + '\'' +
                ", goods_attr='" + goods_attr + '\'' +
                ", products_id='" + products_id + '\'' +
                ", market_price=" + market_price +
                ", price=" + price +
                ", amount=" + amount +
                ", number=" + number +
                ", inventory=" + inventory +
                ", edit_num=" + edit_num +
                ", delivery_fee=" + delivery_fee +
                ", file='" + file + '\'' +
                ", cart_file='" + cart_file + '\'' +
                ", goods_name='" + goods_name + '\'' +
                ", store_name='" + store_name + '\'' +
                ", store_status=" + store_status +
                ", coupon_status=" + coupon_status +
                ", type=" + type +
                ", position=" + position +
                ", isSelected=" + isSelected +
                '}';
    }
}
