/*
 * Holds one page of the member's coupons under result, using the per_page, current_page, last_page
 * and total layout shared by the other paged replies here.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.CouponItemData;

import java.util.List;

public class CouponListResult extends BaseDataResult {


    /**
     * result : {"per_page":10,"current_page":1,"last_page":1,"total":1,"data":[{"id":"1","coupon_id":"3","use_price":"10.00","coupon_name":"满10减10","start_time":"2017-10-17 10:22:12","end_time":"2017-11-17 10:22:12","price":"10.00","type":"2","use_region":"1","shipping_fee":"0.00"}]}
     */

    public ResultData result;


    /**
     * A non-static inner class, so it cannot be created without a CouponListResult instance.
     */
    public class ResultData {
        /**
         * per_page : 10
         * current_page : 1
         * last_page : 1
         * total : 1
         * data : [{"id":"1","coupon_id":"3","use_price":"10.00","coupon_name":"满10减10","start_time":"2017-10-17 10:22:12","end_time":"2017-11-17 10:22:12","price":"10.00","type":"2","use_region":"1","shipping_fee":"0.00"}]
         */

        public int per_page;
        public int current_page;
        public int last_page;
        public int total;
        /**
         * In the sample, use_price and price are both "10.00" and are sent as strings.
         */
        public List<CouponItemData> data;

    }
}
