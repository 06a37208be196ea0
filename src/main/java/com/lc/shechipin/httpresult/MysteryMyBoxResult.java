/*
 * Maps a paged response: data puts the MyBlindBoxEntity items beside the current_page, last_page,
 * per_page and total counters.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.MyBlindBoxEntity;

import java.util.List;

public class MysteryMyBoxResult extends BaseDataResult {

    public DataBeanX data;

    public static class DataBeanX {
        public int current_page;
        public List<MyBlindBoxEntity> data;
        public int last_page;
        public int per_page;
        public int total;
    }
}
