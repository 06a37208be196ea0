/*
 * Extends BaseDataResult with a data object carrying one social_id, held as a String.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;

public class AddShareResult extends BaseDataResult {

    public DataBean data;

    public static class DataBean {
        public String social_id;
    }
}
