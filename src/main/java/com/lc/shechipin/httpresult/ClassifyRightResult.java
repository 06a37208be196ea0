/*
 * Adds a title String and a paged block of ClassifyRightItem entries with its paging counters to
 * BaseDataResult.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.ClassifyRightItem;

import java.util.List;

public class ClassifyRightResult extends BaseDataResult {
    public String title;

    public DataBeanX data;

    public static class DataBeanX {
        public int current_page;
        public int last_page;
        public int total;
        public int per_page;
        public List<ClassifyRightItem> data;
    }

}
