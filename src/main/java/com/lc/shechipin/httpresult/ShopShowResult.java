/*
 * Maps a response whose data wraps a single boolean that reads false when unset.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;

public class ShopShowResult extends BaseDataResult {
    public DataBean data;

    public static class DataBean {
        public boolean show;//是否显示
    }
}
