/*
 * Holds a single int order status under data, 0 in the sample.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;

public class GetOrderStatusResult extends BaseDataResult {

    /**
     * data : {"status":0}
     */

    public DataBean data;

    public static class DataBean {
        /**
         * status : 0
         */

        public int status;

    }
}
