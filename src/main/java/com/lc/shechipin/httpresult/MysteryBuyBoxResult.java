/*
 * Maps a response whose data holds only box_order_id, which is 0 when unset.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;

public class MysteryBuyBoxResult extends BaseDataResult {
    public DataBean data;

    public static class DataBean {
        public int box_order_id;
    }
}
