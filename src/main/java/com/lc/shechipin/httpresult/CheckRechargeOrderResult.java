/*
 * Wraps one boolean was_pay in a data object; it is false until set.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;

public class CheckRechargeOrderResult extends BaseDataResult {

    public DataBean data;

    public static class DataBean {


        public boolean was_pay;
    }
}
