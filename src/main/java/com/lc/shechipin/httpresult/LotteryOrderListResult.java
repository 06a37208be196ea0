/*
 * Holds one page of lottery orders, LotteryOrderEntity rows, in data.data with page counters.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.LotteryOrderEntity;

import java.util.List;

public class LotteryOrderListResult extends BaseDataResult {

    /**
     * data : {"per_page":10,"current_page":1,"last_page":1,"total":2,"data":[{"order_id":1,"order_number":"123456","type":1,"item_id":1,"id":1,"status":1,"create_time":"2017-08-10","item_name":"抽奖1","file":"/uploads/images/other.png"}]}
     */

    public DataBeanX data;

    /**
     * Sample: per_page 10, current_page 1 and last_page 1, so only one page is reported.
     */
    public static class DataBeanX {
        /**
         * per_page : 10
         * current_page : 1
         * last_page : 1
         * total : 2
         * data : [{"order_id":1,"order_number":"123456","type":1,"item_id":1,"id":1,"status":1,"create_time":"2017-08-10","item_name":"抽奖1","file":"/uploads/images/other.png"}]
         */

        public int per_page;
        public int current_page;
        public int last_page;
        public int total;
        /**
         * Each sample row has an int order_id and type, an item_id and item_name, a date-only
         * create_time and an image path.
         */
        public List<LotteryOrderEntity> data;

    }
}
