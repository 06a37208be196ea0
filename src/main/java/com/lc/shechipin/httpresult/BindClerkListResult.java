/*
 * Adds an int curtime and one page of BindClerkItem entries with its paging counters to
 * BaseDataResult.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.BindClerkItem;

import java.util.List;

public class BindClerkListResult extends BaseDataResult {


    public int curtime;

    public DataBean data;

    public static class DataBean {
        public int total;
        public int per_page;
        public int current_page;
        public int last_page;
        public List<BindClerkItem> data;


    }
}
