/*
 * Adds a paged data block: four int counters plus the BargainingOrderEntity list for the current
 * page.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.BargainingOrderEntity;

import java.util.List;

public class BargainMyCutResult extends BaseDataResult {


    public DataBeanX data;

    public static class DataBeanX {
        public int total;
        public int per_page;
        public int current_page;
        public int last_page;


        public List<BargainingOrderEntity> data;
    }
}
