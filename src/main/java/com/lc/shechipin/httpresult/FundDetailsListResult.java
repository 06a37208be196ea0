/*
 * Holds fund detail entries grouped by day: data is a list of DataBean, each with a date and the
 * FundDetailsItem rows of that day. No page counters are declared, unlike the paged replies in
 * this package.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.FundDetailsItem;

import java.util.List;

public class FundDetailsListResult extends BaseDataResult {

    /**
     * data : [{"date":"2017-09-04","list":[{"id":6,"member_id":1,"amount":"50.00","amount_status":"1","title":"消费回馈","mark":"","subsidiary_balance":"9611.00","type":1,"create_time":"2017-09-04 15:14:05"},{"id":7,"member_id":1,"amount":"20.00","amount_status":"1","title":"消费回馈","mark":"","subsidiary_balance":"-9531.00","type":1,"create_time":"2017-09-04 15:17:44"},{"id":8,"member_id":1,"amount":"20.00","amount_status":"2","title":"消费回馈","mark":"","subsidiary_balance":"9551.00","type":1,"create_time":"2017-09-04 15:23:00"}]}]
     */

    public List<DataBean> data;

    /**
     * One group per date, for example "2017-09-04" with three rows in the sample; date is a plain
     * string, not a parsed date.
     */
    public static class DataBean {
        /**
         * date : 2017-09-04
         * list : [{"id":6,"member_id":1,"amount":"50.00","amount_status":"1","title":"消费回馈","mark":"","subsidiary_balance":"9611.00","type":1,"create_time":"2017-09-04 15:14:05"},{"id":7,"member_id":1,"amount":"20.00","amount_status":"1","title":"消费回馈","mark":"","subsidiary_balance":"-9531.00","type":1,"create_time":"2017-09-04 15:17:44"},{"id":8,"member_id":1,"amount":"20.00","amount_status":"2","title":"消费回馈","mark":"","subsidiary_balance":"9551.00","type":1,"create_time":"2017-09-04 15:23:00"}]
         */

        public String date;
        /**
         * The sample rows have ids 6, 7 and 8, in create_time order within the group; their
         * amounts are strings such as "50.00", and amount_status is "1" or "2".
         */
        public List<FundDetailsItem> list;

    }
}
