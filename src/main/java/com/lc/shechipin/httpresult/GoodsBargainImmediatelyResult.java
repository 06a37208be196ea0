/*
 * Holds the outcome of one bargain step: the int cut record id and the random amount, as a string
 * such as "0.51".
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;

public class GoodsBargainImmediatelyResult extends BaseDataResult {

    /**
     * data : {"cut_id":2,"random_price":"0.51"}
     */

    public DataBean data;

    public static class DataBean {
        /**
         * cut_id : 2
         * random_price : 0.51
         */

        public int cut_id;
        public String random_price;

    }
}
