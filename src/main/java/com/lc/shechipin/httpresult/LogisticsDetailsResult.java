/*
 * Holds tracking details for one order: id, number and total, the consignee and address, one
 * OrderGoodsBean for the goods, and an ExpressInfoBean with the carrier's status and tracking
 * steps. The order view is in DataBeanX and the carrier reply is nested inside it; express_number
 * and express_value sit beside express_info at the order level. Reading a step goes
 * data.express_info.data.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.LogisticsDataItem;

import java.util.List;

public class LogisticsDetailsResult extends BaseDataResult {

    /**
     * data : {"order_id":5,"order_number":"2017081223452799000004","total_fee":"50.00","address_province":"辽宁省","address_city":"宁波","address_area":"江北区","order_goods":{"goods_id":"2","goods_name":"二级商品","price":"50.00","cover":"/uploads/files/admin/20170819hqz.jpg"},"express_info":{"com":"yunda","nu":"3901127585596","status":"200","message":"","state":"3","condition":"F000","ischeck":"1","data":[{"time":"2017-08-18 19:37:17","context":"已离件","ftime":"2017-08-18 19:37:17","location":null}]},"express_number":"12312333","express_value":"韵达快运"}
     */


    public DataBeanX data;

    public static class DataBeanX {
        /**
         * order_id : 5
         * order_number : 2017081223452799000004
         * total_fee : 50.00
         * address_province : 辽宁省
         * address_city : 宁波
         * address_area : 江北区
         * order_goods : {"goods_id":"2","goods_name":"二级商品","price":"50.00","cover":"/uploads/files/admin/20170819hqz.jpg"}
         * express_info : {"com":"yunda","nu":"3901127585596","status":"200","message":"","state":"3","condition":"F000","ischeck":"1","data":[{"time":"2017-08-18 19:37:17","context":"已离件","ftime":"2017-08-18 19:37:17","location":null}]}
         * express_number : 12312333
         * express_value : 韵达快运
         */

        public int order_id;
        public String order_number;
        /**
         * total_fee is a string, "50.00" in the sample.
         */
        public String total_fee;
        /**
         * consignee_name, consignee_phone and address_details are not in the sample and stay null
         * until set.
         */
        public String consignee_name;
        public String consignee_phone;
        public String address_province;
        public String address_city;
        public String address_area;
        public String address_details;
        public OrderGoodsBean order_goods;
        public ExpressInfoBean express_info;
        public String express_number;
        public String express_value;

        /**
         * goods_id is an int although the sample sends "2" as a string, while price stays a
         * string, "50.00".
         */
        public static class OrderGoodsBean {
            /**
             * goods_id : 2
             * goods_name : 二级商品
             * price : 50.00
             * cover : /uploads/files/admin/20170819hqz.jpg
             */

            public int goods_id;
            public String goods_name;
            public String price;
            public String cover;
        }

        /**
         * All carrier fields are strings, including the numeric-looking ones: status "200", state
         * "3" and ischeck "1" in the sample. returnCode and result are declared beside them but do
         * not appear in the sample.
         */
        public static class ExpressInfoBean {
            /**
             * com : yunda
             * nu : 3901127585596
             * status : 200
             * message :
             * state : 3
             * condition : F000
             * ischeck : 1
             * data : [{"time":"2017-08-18 19:37:17","context":"已离件","ftime":"2017-08-18 19:37:17","location":null}]
             */

            public String com;
            public String nu;
            public String status;
            /**
             * message is an empty string in the sample, and condition reads "F000".
             */
            public String message;
            public String state;
            public String condition;
            public String ischeck;
            public String returnCode;
            public String result;
            /**
             * Tracking steps as LogisticsDataItem rows; the sample step has time, context, ftime
             * and a null location.
             */
            public List<LogisticsDataItem> data;

        }
    }
}
