/*
 * Maps a paged response in which data wraps MysteryJackpotOrderEntity items together with the
 * current_page, last_page, per_page and total counters.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.MysteryJackpotOrderEntity;

import java.util.List;

public class MysteryJackpotOrderResult extends BaseDataResult {
    public DataBeanX data;

    public static class DataBeanX {
        public int current_page;
        public List<MysteryJackpotOrderEntity> data;
        public int last_page;
        public int per_page;
        public int total;
    }
}
