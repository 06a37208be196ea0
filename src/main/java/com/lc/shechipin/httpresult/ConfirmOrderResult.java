/*
 * Holds the reply after an order is placed: the order id and number, the total price, the account
 * balance and a pay-password flag.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;

public class ConfirmOrderResult extends BaseDataResult {
    public ResultData result;
    public  class ResultData{
        /**
         * result : {"group_activity_attach_id":4,"total_price":"30.00","order_id":2,"balance":"100.00","order_number":"201607122345279000","has_pay_password":1}
         */

        public String group_activity_attach_id;
        public String total_price;
        public String order_id;
        public String balance;
        public String order_number;
        /**
         * has_pay_password is the only int, 1 in the sample; the ids and amounts are strings.
         */
        public int has_pay_password;

    }
}
