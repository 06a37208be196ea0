/*
 * Holds the shipping details for a jackpot order: order number, creation time, status, goods name,
 * recipient and address, image path, and an ExpressInfoBean with tracking steps. The order is
 * identified by jackpot_order_id, an int (12 in the sample), and by order_number, a string.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.LogisticsDataItem;

import java.util.List;

public class LogisticsMysteryJackpotDetailsResult extends BaseDataResult {


    /**
     * data : {"order_number":"1234567890","create_time":"2017-09-04 11:20:57","status":1,"goods_name":"测试脱敏信息","province":"福建省","city":"福州市","area":"鼓楼区","address":"dddddd","file":"/uploads/images/other.png","express_info":{"com":"cces","nu":"1234567890","status":"200","message":"","state":"3","condition":"","ischeck":"1","data":[{"time":"2017-08-31 00:01:56","ftime":"2017-08-31 00:01:56","context":"北京承运被","location":null},{"time":"2017-08-31 07:01:56","ftime":"2017-08-31 07:01:56","context":"asdsfgdhjhg","location":null}]},"express_number":"1234567890","express_value":"测试","jackpot_order_id":12}
     */

    public DataBeanX data;

    public static class DataBeanX {
        /**
         * order_number : 1234567890
         * create_time : 2017-09-04 11:20:57
         * status : 1
         * goods_name : 测试脱敏信息
         * province : 福建省
         * city : 福州市
         * area : 鼓楼区
         * address : dddddd
         * file : /uploads/images/other.png
         * express_info : {"com":"cces","nu":"1234567890","status":"200","message":"","state":"3","condition":"","ischeck":"1","data":[{"time":"2017-08-31 00:01:56","ftime":"2017-08-31 00:01:56","context":"北京承运被","location":null},{"time":"2017-08-31 07:01:56","ftime":"2017-08-31 07:01:56","context":"asdsfgdhjhg","location":null}]}
         * express_number : 1234567890
         * express_value : 测试
         * jackpot_order_id : 12
         */

        public String order_number;
        public String create_time;
        /**
         * status is an int, 1 in the sample, and is separate from the string status inside
         * ExpressInfoBean.
         */
        public int status;
        public String goods_name;
        /**
         * name and phone are not in the sample and stay null until set; address and the region
         * fields are present there.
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
        public int jackpot_order_id;

        /**
         * The same carrier fields as the ExpressInfoBean in LogisticsLotteryDetailsResult, but a
         * distinct nested type, so values do not pass between them without copying.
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
            public String condition;
            public String ischeck;
            /**
             * Each step carries time and ftime strings, context text and a location that is null
             * in both sample steps; the steps run in ascending time, 00:01:56 then 07:01:56.
             */
            public List<LogisticsDataItem> data;

        }
    }
}
