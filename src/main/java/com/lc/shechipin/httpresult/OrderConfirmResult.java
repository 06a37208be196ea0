/*
 * Maps an order confirmation reply whose data holds order_number, order_id and total_fee, all kept
 * as Strings.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;

public class OrderConfirmResult extends BaseDataResult {

    public DataBean data;

    public static class DataBean {
        public String order_number;
        public String order_id;
        public String total_fee;
    }
}
