/*
 * Holds four earnings amounts under result, each a string such as "0.01": back_money,
 * all_back_money, withdrawal_money and wait_back_money.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;

public class MyEarningsInfoResult extends BaseDataResult {

    /**
     * result : {"back_money":"0.01","all_back_money":"0.01","withdrawal_money":"0.01","wait_back_money":"0.01"}
     */

    public ResultData result;


    /**
     * A non-static inner class; every amount is a String, so totals need each value parsed first.
     */
    public class ResultData {
        /**
         * back_money : 0.01
         * all_back_money : 0.01
         * withdrawal_money : 0.01
         * wait_back_money : 0.01
         */

        public String back_money;
        public String all_back_money;
        public String withdrawal_money;
        public String wait_back_money;

    }
}
