/*
 * Maps a response whose object field is named resultData, not data or result, and holds a
 * BankDataItem list.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.BankDataItem;

import java.util.List;

public class WithdrawalNowResult extends BaseDataResult{

    public ResultData resultData;

    public class ResultData {
        public List<BankDataItem> list;
    }

}
