/*
 * Holds the result of one lottery draw: a prompt message, the lottery order id, and a
 * LotteryDataBean naming the prize won. The data goes three levels deep, and
 * data.lottery_data.prize_info holds the full prize record, whose prize_id repeats the outer one
 * (36 in the sample).
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;

public class LotteryDrawResult extends BaseDataResult {

    /**
     * data : {"prompt_msg":"抽奖信息","lottery_order_id":13,"lottery_data":{"prize_id":36,"type":2,"prize_index":1724572401455,"prize_info":{"prize_id":36,"lottery_id":559,"prize_title":"实物抽奖国","is_open":1,"type":2,"create_time":"2017-08-29 16:46:29","update_time":"2017-08-29 16:46:29","delete_time":null,"prize_info":null,"prize_whole_title":null,"probability":100,"file":"/uploads/images/other.png"},"prize_type":0}}
     */

    public DataBean data;

    public static class DataBean {
        /**
         * prompt_msg : 抽奖信息
         * lottery_order_id : 13
         * lottery_data : {"prize_id":36,"type":2,"prize_index":1724572401455,"prize_info":{"prize_id":36,"lottery_id":559,"prize_title":"实物抽奖国","is_open":1,"type":2,"create_time":"2017-08-29 16:46:29","update_time":"2017-08-29 16:46:29","delete_time":null,"prize_info":null,"prize_whole_title":null,"probability":100,"file":"/uploads/images/other.png"},"prize_type":0}
         */

        public String prompt_msg;
        /**
         * lottery_order_id is a String although the sample sends the number 13.
         */
        public String lottery_order_id;
        public LotteryDataBean lottery_data;

        public static class LotteryDataBean {
            /**
             * prize_id : 36
             * type : 2
             * prize_index : 1724572401455
             * prize_info : {"prize_id":36,"lottery_id":559,"prize_title":"实物抽奖国","is_open":1,"type":2,"create_time":"2017-08-29 16:46:29","update_time":"2017-08-29 16:46:29","delete_time":null,"prize_info":null,"prize_whole_title":null,"probability":100,"file":"/uploads/images/other.png"}
             * prize_type : 0
             */

            public int prize_id;
            /**
             * prize_type is 0 in the sample, while the prize record's own type is 2; they are
             * separate fields.
             */
            public int prize_type;
            public int prize_index;
            public PrizeInfoBean prize_info;

            /**
             * The full prize record; the sample has lottery_id 559, is_open 1, and create_time
             * equal to update_time.
             */
            public static class PrizeInfoBean {
                /**
                 * prize_id : 36
                 * lottery_id : 559
                 * prize_title : 实物抽奖国
                 * is_open : 1
                 * type : 2
                 * create_time : 2017-08-29 16:46:29
                 * update_time : 2017-08-29 16:46:29
                 * delete_time : null
                 * prize_info : null
                 * prize_whole_title : null
                 * probability : 100
                 * file : /uploads/images/other.png
                 */

                public int prize_id;
                public int lottery_id;
                public String prize_title;
                public int is_open;
                public int type;
                public String create_time;
                public String update_time;
                /**
                 * delete_time and the inner prize_info are typed Object, and the sample sends null
                 * for both, so a caller must check for null and the runtime type before use.
                 */
                public Object delete_time;
                public Object prize_info;
                /**
                 * prize_whole_title is a String and is null in the sample.
                 */
                public String prize_whole_title;
                /**
                 * probability is an int, 100 in the sample.
                 */
                public int probability;
                public String file;

            }
        }
    }
}
