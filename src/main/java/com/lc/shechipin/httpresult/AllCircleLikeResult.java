/*
 * Extends BaseDataResult with an int curtime and a paged data block, and, unlike most siblings,
 * adds getters and setters over the same public fields.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.AllCircleLikeEntity;

import java.util.List;

public class AllCircleLikeResult extends BaseDataResult {


    public int curtime;
    public DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public int getCurtime() {
        return curtime;
    }

    public void setCurtime(int curtime) {
        this.curtime = curtime;
    }

    /**
     * One page of AllCircleLikeEntity items with its paging counters; nothing checks the list size
     * against per_page.
     */
    public static class DataBeanX {


        public int total;
        public int per_page;
        public int current_page;
        public int last_page;
        public List<AllCircleLikeEntity> data;

    }
}
