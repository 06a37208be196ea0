/*
 * Adds a paged block of CarGoodItem entries, stored under result.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.CarGoodItem;

import java.util.List;

public class CarListResult extends BaseDataResult {

    public ResultData result;

    /**
     * A non-static inner class, so creating one needs an enclosing CarListResult instance.
     */
    public class ResultData {
        public List<CarGoodItem> data;
        public int last_page;
        public int per_page;
        public int current_page;
        public int total;
    }
}
