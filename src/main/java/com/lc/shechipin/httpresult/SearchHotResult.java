/*
 * Maps a response whose data holds two separate SearchHotEntity lists, my_search and hot_search.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.SearchHotEntity;

import java.util.List;

public class SearchHotResult extends BaseDataResult {


    public DataBean data;

    public static class DataBean {
        public List<SearchHotEntity> my_search;
        public List<SearchHotEntity> hot_search;
    }
}
