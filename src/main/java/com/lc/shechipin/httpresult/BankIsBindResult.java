/*
 * Wraps one boolean flag in a data object; it stays false unless set.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;

public class BankIsBindResult extends BaseDataResult {

    public DataBean data;

    public static class DataBean {


        /**
         * is_bind : 是否绑定银行卡
         */

        public boolean is_bind;
    }
}
