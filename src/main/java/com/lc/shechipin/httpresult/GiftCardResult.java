/*
 * Holds one page of reward entries, MyRewardEntity rows, in data.data with the usual page counters
 * beside them.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.MyRewardEntity;

import java.util.List;

public class GiftCardResult extends BaseDataResult {


    /**
     * data : {"per_page":10,"current_page":1,"last_page":1,"total":1,"data":[{"id":1,"name":"\u542c\u4e1c\u6fc0\u536129\u4f18\u60e0\u5238","status":2,"is_use":0,"create_time":"2017-08-31 00:00:00"}]}
     */

    public DataBeanX data;

    /**
     * Sample: total 1 at per_page 10 gives one page, so last_page is 1.
     */
    public static class DataBeanX {
        /**
         * per_page : 10
         * current_page : 1
         * last_page : 1
         * total : 1
         * data : [{"id":1,"name":"听东激励29优惠券","status":2,"is_use":0,"create_time":"2017-08-31 00:00:00"}]
         */

        public int per_page;
        public int current_page;
        public int last_page;
        public int total;
        /**
         * Each sample row has an int id, a name, int status and is_use values (2 and 0), and a
         * create_time string.
         */
        public List<MyRewardEntity> data;

    }
}
