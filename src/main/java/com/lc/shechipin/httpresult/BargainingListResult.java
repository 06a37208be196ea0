/*
 * Adds a long curtime, a paged cut_data block of BargainingEntity items and an unpaged bargaining
 * list.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.BargainingEntity;
import com.lc.shechipin.entity.BargainingNowBean;

import java.util.List;

public class BargainingListResult extends BaseDataResult {


    public long curtime;

    public CutDataBean cut_data;

    public List<BargainingNowBean> bargaining;//砍价中



    /**
     * These paging counters describe only this block's data list, not the bargaining list beside
     * it.
     */
    public static class CutDataBean {
        public int total;
        public int per_page;
        public int current_page;
        public int last_page;
        public List<BargainingEntity> data;


    }
}
