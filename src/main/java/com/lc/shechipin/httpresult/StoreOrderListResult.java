/*
 * Maps a paged response in which data holds StoreOrderItem entries with the total, per_page,
 * current_page and last_page counters.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.StoreOrderItem;

import java.util.List;

public class StoreOrderListResult extends BaseDataResult {

    public DataBean data;

    public static class DataBean {
        public int total;
        public int per_page;
        public int current_page;
        public int last_page;
        public List<StoreOrderItem> data;
    }
}
