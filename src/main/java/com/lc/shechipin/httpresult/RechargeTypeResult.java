/*
 * Maps a reply whose result object holds a pay type list plus the is_balance and has_pay_password
 * int flags, which read 0 when unset.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.PayTypeItem;

import java.util.List;

public class RechargeTypeResult extends BaseDataResult {

    public Result result;

    public class Result {
        public int is_balance;
        public List<PayTypeItem> pay_list;
        public int has_pay_password;
    }

}
