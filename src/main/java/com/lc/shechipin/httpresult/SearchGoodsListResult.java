/*
 * Maps a paged list of GoodsDataItem under result rather than data, held in a non-static inner
 * class with the usual page counters.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.GoodsDataItem;

import java.util.List;

public class SearchGoodsListResult extends BaseDataResult {

    public ResultData result;

    public class ResultData {
        public List<GoodsDataItem> data;
        public int total;
        public int current_page;
        public int per_page;
        public int last_page;
    }

}
