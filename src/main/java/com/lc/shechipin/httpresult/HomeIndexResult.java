/*
 * Holds the home banner list under result, as BannerItem rows that each carry an image url path.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.BannerItem;

import java.util.List;

public class HomeIndexResult extends BaseDataResult {

    /**
     * result : {"banner_list":[{"url":"/uploads/images/other.png"}]}
     */

    public ResultData result;

    /**
     * A non-static inner class, so it needs an enclosing HomeIndexResult instance.
     */
    public class ResultData {
        public List<BannerItem> banner_list;

    }
}
