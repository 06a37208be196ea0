/*
 * Holds the lottery page data in one DataBean: the member's default address as an AddressDataItem,
 * a LotteryDataBean with the lottery's prizes and rules, and recent draw records as
 * LotteryRecordEntity rows. In the sample, a record names its prize by title, and that same title
 * appears in the lottery's prize list.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.AddressDataItem;
import com.lc.shechipin.entity.LotteryRecordEntity;

import java.util.List;

public class LotteryIndexResult extends BaseDataResult {

    /**
     * data : {"default_addrsss":{"address_id":10,"city":"舟山市","area":"普陀区","districts":{"province_id":5,"city_id":51,"area_id":538},"province":"浙江省"},"lottery_data":{"lottery_id":53,"title":"福袋抽奖标题","copy_writer":"福袋 的  顶顶顶顶顶顶顶顶顶听见","create_time":"2017-08-31 16:57:31","describe":"福袋抽奖未付款你哦不","draw_num":769,"lotteryPrize":[{"prize_id":1,"lottery_id":53,"prize_title":"哆啦啊门门口","is_open":1,"file":"/uploads/images/other.png"}],"action_rule":["告诉地方","好问题","回答对舞伦们","嘟噜"]},"lottery_record":[{"id":4,"create_time":"2017-08-31 16:58:09","prize_title":"哆啦啊门门口"}]}
     */

    public DataBean data;

    /**
     * The field names match the sample keys as written, including default_addrsss and
     * lotteryPrize.
     */
    public static class DataBean {
        /**
         * default_addrsss : {"address_id":10,"city":"舟山市","area":"普陀区","districts":{"province_id":5,"city_id":51,"area_id":538},"province":"浙江省"}
         * lottery_data : {"lottery_id":53,"title":"福袋抽奖标题","copy_writer":"福袋 的  顶顶顶顶顶顶顶顶顶听见","create_time":"2017-08-31 16:57:31","describe":"福袋抽奖未付款你哦不","draw_num":769,"lotteryPrize":[{"prize_id":1,"lottery_id":53,"prize_title":"哆啦啊门门口","is_open":1,"file":"/uploads/images/other.png"}],"action_rule":["告诉地方","好问题","回答对舞伦们","嘟噜"]}
         * lottery_record : [{"id":4,"create_time":"2017-08-31 16:58:09","prize_title":"哆啦啊门门口"}]
         */

        public AddressDataItem default_addrsss;
        /**
         * The lottery's description text, its prizes and its rules sit together here.
         */
        public LotteryDataBean lottery_data;
        /**
         * Each sample record has an id, a create_time and a prize_title.
         */
        public List<LotteryRecordEntity> lottery_record;

        public static class LotteryDataBean {
            /**
             * lottery_id : 53
             * title : 福袋抽奖标题
             * copy_writer : 福袋 的  顶顶顶顶顶顶顶顶顶听见
             * create_time : 2017-08-31 16:57:31
             * describe : 福袋抽奖未付款你哦不
             * draw_num : 769
             * lotteryPrize : [{"prize_id":1,"lottery_id":53,"prize_title":"哆啦啊门门口","is_open":1,"file":"/uploads/images/other.png"}]
             * action_rule : ["告诉地方","好问题","回答对舞伦们","嘟噜"]
             */

            public int lottery_id;
            public String title;
            public String copy_writer;
            public String create_time;
            public String describe;
            /**
             * draw_num is an int, 769 in the sample.
             */
            public int draw_num;
            /**
             * lotteryPrize is camel case while the other keys use underscores; it matches the
             * sample key as written.
             */
            public List<LotteryPrizeBean> lotteryPrize;
            /**
             * action_rule is a list of plain strings, four in the sample.
             */
            public List<String> action_rule;

            /**
             * Each prize row has ids, a title, an int is_open flag (1 in the sample) and an image
             * path; its lottery_id equals the parent's, 53 in the sample.
             */
            public static class LotteryPrizeBean {
                /**
                 * prize_id : 1
                 * lottery_id : 53
                 * prize_title : 哆啦啊门门口
                 * is_open : 1
                 * file : /uploads/images/other.png
                 */

                public int prize_id;
                public int lottery_id;
                public String prize_title;
                public int is_open;
                public String file;

            }
        }
    }
}
