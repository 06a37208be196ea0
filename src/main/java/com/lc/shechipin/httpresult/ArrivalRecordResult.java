/*
 * Adds a paged block of WithdrawalRecordDataItem entries, stored under resultData rather than
 * data.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.WithdrawalRecordDataItem;

import java.util.List;

public class ArrivalRecordResult extends BaseDataResult {
    public ResultData resultData;

    /**
     * A non-static inner class, so each instance needs an enclosing ArrivalRecordResult.
     */
    public class ResultData{
        public List<WithdrawalRecordDataItem> list;
        public int current_page;
        public int last_page;
        public int per_page;
        public int total;
    }
}
