/*
 * Holds the shipping details for a lottery prize order: the prize title, order id and number,
 * status, recipient and address, an image path and an ExpressInfoBean with the carrier's tracking
 * steps. It follows the layout of LogisticsDetailsResult, but keys the order by lottery_order_id
 * and uses the address names province, city and area without a prefix.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.LogisticsDataItem;

import java.util.List;

public class LogisticsLotteryDetailsResult extends BaseDataResult {


    /**
     * data : {"prize_title":"奖品标题","lottery_order_id":16,"create_time":"2017-09-01 16:44:49","order_number":"1234567890","status":1,"province":"江西省","city":"鹰潭市","area":"月湖区","file":"/uploads/images/other.png","express_info":{"com":"cces","nu":"1234567890","status":"200","message":"","state":"3","condition":"","ischeck":"1","data":[{"time":"2017-08-31 00:01:56","ftime":"2017-08-31 00:01:56","context":"北京承运被","location":null},{"time":"2017-08-31 07:01:56","ftime":"2017-08-31 07:01:56","context":"asdsfgdhjhg","location":null}]},"express_number":"1234567890","express_value":"测试"}
     */

    public DataBeanX data;

    public static class DataBeanX {
        /**
         * prize_title : 奖品标题
         * lottery_order_id : 16
         * create_time : 2017-09-01 16:44:49
         * order_number : 1234567890
         * status : 1
         * province : 江西省
         * city : 鹰潭市
         * area : 月湖区
         * file : /uploads/images/other.png
         * express_info : {"com":"cces","nu":"1234567890","status":"200","message":"","state":"3","condition":"","ischeck":"1","data":[{"time":"2017-08-31 00:01:56","ftime":"2017-08-31 00:01:56","context":"北京承运被","location":null},{"time":"2017-08-31 07:01:56","ftime":"2017-08-31 07:01:56","context":"asdsfgdhjhg","location":null}]}
         * express_number : 1234567890
         * express_value : 测试
         */

        public String prize_title;
        /**
         * lottery_order_id is an int, 16 in the sample, while order_number stays a string.
         */
        public int lottery_order_id;
        public String create_time;
        public String order_number;
        /**
         * status is an int, 1 in the sample, while the status inside ExpressInfoBean is the string
         * "200"; they are different fields.
         */
        public int status;
        /**
         * name, phone and address are not in the sample and stay null until set.
         */
        public String name;
        public String phone;
        public String province;
        public String city;
        public String area;
        public String address;
        public String file;
        public ExpressInfoBean express_info;
        public String express_number;
        public String express_value;

        /**
         * Same carrier fields as in LogisticsDetailsResult, minus returnCode and result. It is a
         * separate class, so code written for one type cannot take the other without conversion.
         */
        public static class ExpressInfoBean {
            /**
             * com : cces
             * nu : 1234567890
             * status : 200
             * message :
             * state : 3
             * condition :
             * ischeck : 1
             * data : [{"time":"2017-08-31 00:01:56","ftime":"2017-08-31 00:01:56","context":"北京承运被","location":null},{"time":"2017-08-31 07:01:56","ftime":"2017-08-31 07:01:56","context":"asdsfgdhjhg","location":null}]
             */

            public String com;
            public String nu;
            public String status;
            public String message;
            public String state;
            /**
             * condition is an empty string in this sample.
             */
            public String condition;
            public String ischeck;
            /**
             * Two sample steps, in ascending time: 00:01:56, then 07:01:56, each with a null
             * location.
             */
            public List<LogisticsDataItem> data;

        }
    }
}
