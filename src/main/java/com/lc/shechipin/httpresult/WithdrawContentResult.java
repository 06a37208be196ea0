/*
 * Maps a response whose data holds wait_withdraw, store_withdraw, minimum and explain, all
 * Strings. The amounts need parsing before any comparison.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;

public class WithdrawContentResult extends BaseDataResult {
    public DataBean data;

    public static class DataBean {
        public String wait_withdraw;
        public String store_withdraw;
        public String minimum;
        public String explain;
    }
}
