package com.lc.shechipin.entity;

import java.util.List;

/**
 * One store group in the cart: its goods lines, a group selection flag and a comma-style id list
 * field that defaults to empty.
 */
public class CarStoreItem {
    public String store_id;
    public String store_name;
    public List<CarGoodItem> list;
    public boolean isSelected;
    public String goods_classify_ids = "";
    /**
     * 优惠券使用状态
     * 0：不可使用
     * 1：可使用
     */
    public String coupon_status;
}
