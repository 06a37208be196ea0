/*
 * Holds the id of newly created goods, an int such as 5, at data.goods_id.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;

public class GoodsCreateResult extends BaseDataResult {

    /**
     * data : {"goods_id":5}
     */

    public DataBean data;

    public static class DataBean {
        /**
         * goods_id : 5
         */

        public int goods_id;

    }
}
