/*
 * Maps a recharge reply with order_number, order_id and total_fee as Strings, the same shape as
 * OrderConfirmResult's data.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;

public class StoreRechargeResult extends BaseDataResult {
    public DataBean data;

    public static class DataBean {
        public String order_number;
        public String order_id;
        public String total_fee;
    }
}
