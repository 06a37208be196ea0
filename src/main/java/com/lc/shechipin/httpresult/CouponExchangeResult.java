/*
 * Wraps one page of exchanged coupons. Unlike its neighbors it does not extend BaseDataResult and
 * declares code and message itself, so code, 0 in the sample, sits directly on this object.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.entity.CouponItemData;

import java.util.List;

public class CouponExchangeResult {


    /**
     * code : 0
     * result : {"per_page":10,"current_page":1,"last_page":1,"total":1,"data":[{"use_region":1,"coupon_id":3,"use_price":"10.00","end_time":"2017-11-02 00:00:00","price":"10.00","shipping_fee":"1.00","type":2,"coupon_name":"满10减10","id":8,"gift_coupon":"/uploads/files/admin/20170816lfc.png","start_time":"2017-10-02 00:00:00"}]}
     */

    public int code;
    /**
     * The page block sits under result, not data.
     */
    public PageResult result;

    public String message;



    /**
     * Page counters: with per_page 10 and total 1, the sample fits on one page, so current_page
     * and last_page are both 1.
     */
    public class PageResult {
        /**
         * per_page : 10
         * current_page : 1
         * last_page : 1
         * total : 1
         * data : [{"use_region":1,"coupon_id":3,"use_price":"10.00","end_time":"2017-11-02 00:00:00","price":"10.00","shipping_fee":"1.00","type":2,"coupon_name":"满10减10","id":8,"gift_coupon":"/uploads/files/admin/20170816lfc.png","start_time":"2017-10-02 00:00:00"}]
         */

        public int per_page;
        public int current_page;
        public int last_page;
        public int total;
        /**
         * Coupon rows for this page, each a CouponItemData.
         */
        public List<CouponItemData> data;

    }
}
