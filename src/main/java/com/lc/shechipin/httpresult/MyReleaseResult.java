/*
 * Maps a paged response in which data holds the current_page, last_page, per_page and total
 * counters beside a list of MyReleaseEntity items.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.MyReleaseEntity;

import java.util.List;

public class MyReleaseResult extends BaseDataResult {
    public DataBeanX data;

    public static class DataBeanX {
        public int current_page;
        public List<MyReleaseEntity> data;
        public int last_page;
        public int per_page;
        public int total;
    }
}
