/*
 * Maps a paged response in which data wraps NoticeEntity items with the current_page, last_page,
 * per_page and total counters.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.NoticeEntity;

import java.util.List;

public class NoticeResult extends BaseDataResult {

    public DataBeanX data;

    public static class DataBeanX {
        public int current_page;
        public List<NoticeEntity> data;
        public int last_page;
        public int per_page;
        public int total;
    }
}
