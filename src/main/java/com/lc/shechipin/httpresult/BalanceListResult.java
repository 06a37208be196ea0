/*
 * Adds a data object of five amounts, all kept as Strings, so callers parse them before any
 * arithmetic; an unset one stays null.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;

public class BalanceListResult extends BaseDataResult {

    public DataBean data;

    public static class DataBean {
        public String goods_amount;
        public String qr_amount;
        public String wait_withdraw;
        public String already_withdraw;
        public String total_amount;
    }
}
