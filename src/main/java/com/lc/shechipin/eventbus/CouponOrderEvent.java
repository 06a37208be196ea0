/*
 * Event carrying a coupon's price, its member coupon id and a store id.
 */
package com.lc.shechipin.eventbus;

public class CouponOrderEvent {

    public String coupon_price = "0.00";

    public String member_coupon_id = "";

    public String store_id = "";

    /**
     * The arguments replace the defaults, so a null argument leaves its field null rather than
     * "0.00" or empty.
     */
    public CouponOrderEvent(String coupon_price, String member_coupon_id, String store_id) {
        this.coupon_price = coupon_price;
        this.member_coupon_id = member_coupon_id;
        this.store_id = store_id;
    }
}
