/*
 * Maps a response whose data is a list of groups. Each group pairs a date string with its own
 * WithdrawalRecordDataItem list.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.WithdrawalRecordDataItem;

import java.util.List;

public class WithdrawalRecordListResult extends BaseDataResult {
    public List<DataBean> data;

    public static class DataBean {
        public String date;
        public List<WithdrawalRecordDataItem> list;
    }
}
