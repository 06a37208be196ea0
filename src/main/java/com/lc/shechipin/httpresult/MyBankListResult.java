/*
 * Holds the withdrawable amount back_money as a string, plus the member's bank entries as
 * BankDataItem rows, under result.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.BankDataItem;

import java.util.List;

public class MyBankListResult extends BaseDataResult {


    /**
     * result : {"back_money":"0.01","list":[{"type":"1","account_price":"0.00","card_name":"农行"}]}
     */

    public ResultData result;


    /**
     * A non-static inner class, so an instance needs an enclosing MyBankListResult.
     */
    public class ResultData {
        /**
         * back_money : 0.01
         * list : [{"type":"1","account_price":"0.00","card_name":"农行"}]
         */

        public String back_money;
        /**
         * Each sample entry carries type, account_price and card_name, all as strings.
         */
        public List<BankDataItem> list;

    }
}
