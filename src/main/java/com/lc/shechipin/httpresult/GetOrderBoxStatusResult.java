/*
 * Holds an int status and a list of prize strings; status is 2 in the sample, with prizes "1", "2"
 * and "3".
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;

import java.util.List;

public class GetOrderBoxStatusResult extends BaseDataResult {

    /**
     * data : {"status":2,"prize":["1","2","3"]}
     */

    public DataBean data;

    public static class DataBean {
        /**
         * status : 2
         * prize : ["1","2","3"]
         */

        public int status;
        /**
         * Prize entries are strings even when they look numeric.
         */
        public List<String> prize;

    }
}
