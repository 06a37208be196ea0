/*
 * Holds the member's summary in one DataBean: profile fields, status codes for the store
 * application, the real-name check and the store review, the member rank, and four nested count
 * groups for wallet, deals, services and activity. Each group is a static nested class read
 * straight off data, for example data.my_wallet.saved_money. The class holds values only and
 * computes nothing.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;

public class MyHomeResult extends BaseDataResult {

    /**
     * data : {"avatar":"/uploads/images/avatar/20170814lv.png","nickname":"测试二","identity_id":1,"is_bind_wechat":0,"is_super":2,"is_clerk":false,"store_apply_status":1,"real_name_status":2,"store_remark":"拒绝原因啊哪发哪发","store_status":2,"scan_qrcode_url":"","remark":"拒绝原因啊","sex":0,"member_rank":{"id":2,"rank_name":"高富帅","file":"/uploads/images/other.png"},"is_verify_account":1,"my_wallet":{"gift_card_num":0,"money_goods":0,"saved_money":"0.00","bank_card_num":0},"my_deal_num":{"my_buy_num":0,"my_publish_num":0,"my_sell_num":0,"fast_sell_num":0},"my_service_num":{"identify_num":0,"maintain_num":0,"fast_sell_num":9,"upkeep_num":0},"my_activity":{"my_cut_num":5,"my_limit_num":1}}
     */

    public DataBean data;

    public static class DataBean {
        /**
         * avatar : /uploads/images/avatar/20170814lv.png
         * nickname : 测试二
         * identity_id : 1
         * is_bind_wechat : 0
         * is_super : 2
         * is_clerk : false
         * store_apply_status : 1
         * real_name_status : 2
         * store_remark : 拒绝原因啊哪发哪发
         * store_status : 2
         * scan_qrcode_url :
         * remark : 拒绝原因啊
         * sex : 0
         * member_rank : {"id":2,"rank_name":"高富帅","file":"/uploads/images/other.png"}
         * is_verify_account : 1
         * my_wallet : {"gift_card_num":0,"money_goods":0,"saved_money":"0.00","bank_card_num":0}
         * my_deal_num : {"my_buy_num":0,"my_publish_num":0,"my_sell_num":0,"fast_sell_num":0}
         * my_service_num : {"identify_num":0,"maintain_num":0,"fast_sell_num":9,"upkeep_num":0}
         * my_activity : {"my_cut_num":5,"my_limit_num":1}
         */

        public String avatar;
        public String nickname;
        /**
         * username is not in the sample and stays null until set.
         */
        public String username;
        public int identity_id;
        public int is_bind_wechat;
        /**
         * Status values are ints with no meaning fixed in this class; the sample has is_super 2,
         * store_apply_status 1, real_name_status 2, store_status 2 and is_verify_account 1.
         */
        public int is_super;
        /**
         * is_clerk is the only boolean in DataBean; every other flag is an int.
         */
        public boolean is_clerk;
        public int store_apply_status;
        public int real_name_status;
        /**
         * store_remark and remark are free text and carry a reason string in the sample.
         */
        public String store_remark;
        public int store_status;
        /**
         * scan_qrcode_url is an empty string in the sample.
         */
        public String scan_qrcode_url;
        public String remark;
        public int sex;

        public int is_verify_account;
        public MyWalletBean my_wallet;

        /**
         * saved_money is a string, "0.00" in the sample, while the other three wallet values are
         * int counts.
         */
        public static class MyWalletBean {
            public int gift_card_num;
            public int money_goods;
            public String saved_money;
            public int bank_card_num;
        }

        public MyDealNumBean my_deal_num;
        public MemberRankBean member_rank;

        /**
         * The rank has an int id, a name and an image path; the id is 2 in the sample.
         */
        public static class MemberRankBean {
            /**
             * id : 2
             * rank_name : 高富帅
             * file : /uploads/images/other.png
             */

            public int id;
            public String rank_name;
            public String file;
        }

        /**
         * fast_sell_num appears both here and in MyServiceNumBean; the sample has 0 here and 9
         * there, so they are separate counts.
         */
        public static class MyDealNumBean {
            public int my_buy_num;
            public int my_publish_num;
            public int my_sell_num;
            public int fast_sell_num;

        }


        public MyServiceNumBean my_service_num;

        /**
         * Service counts as ints; in the sample only fast_sell_num is non-zero, at 9.
         */
        public static class MyServiceNumBean {
            public int identify_num;
            public int maintain_num;
            public int fast_sell_num;
            public int upkeep_num;
        }
        public MyActivityBean my_activity;

        /**
         * Sample values: my_cut_num 5 and my_limit_num 1.
         */
        public static class MyActivityBean {
            public int my_cut_num; //我的 砍价数量
            public int my_limit_num;  // 我的 限时购数量
        }
    }
}
