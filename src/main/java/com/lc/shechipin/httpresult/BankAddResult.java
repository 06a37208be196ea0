package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;

/**
 * Answer of the bank card add request: the apply_id that the SMS confirmation sends back.
 */
public class BankAddResult extends BaseDataResult {

    public DataBean data;

    public static class DataBean {
        public String apply_id;
    }
}
