/*
 * Adds a list of groups to BaseDataResult, each a date String with its own BrowsingHistoryEntity
 * list.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.BrowsingHistoryEntity;

import java.util.List;

public class BrowsingHistoryResult extends BaseDataResult {


    public List<DataBean> data;

    public static class DataBean {
        public String date;
        public List<BrowsingHistoryEntity> list;

    }
}
