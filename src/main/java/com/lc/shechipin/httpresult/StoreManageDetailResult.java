/*
 * Maps one store record under data. It holds the audit state, ids, name and address, owner
 * contact, balance, timestamps, remark, card flag, pending count, and a nested manager member
 * record. Balances and times are Strings, and ids and status codes are ints that read 0 when a key
 * is absent.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;

public class StoreManageDetailResult extends BaseDataResult {
    public DataBean data;


    public static class DataBean {
        public int audit;//审核状态
        public int id;//公司id
        public String name;
        public String address;
        public String own_name;
        public String own_phone;
        public String balance;
        public String create_time;
        public String update_time;
        public int member_id;//公司创建人id
        public String store_remark;
        public boolean have_card;
        public int order_audit_num;//待审核数量
        /**
         * manager is a full nested member record and stays null if the response omits it.
         */
        public ManagerBean manager;

        public static class ManagerBean {
            /**
             * manager.member_id is a separate field from the store's own member_id above; nothing
             * here links the two.
             */
            public int member_id;
            public String username;
            public String id_card_hand;
            public String password;
            public String store_tel;
            public String nickname;
            public int sex;
            public int is_super;
            public String phone;
            public String email;
            public String avatar;
            /**
             * This balance is independent of the store's balance field. The two are separate
             * Strings.
             */
            public String balance;
            public int draw_num;
            public int real_name_status;
            public int identity_id;
            public String open_id;
            public String id_number;
            public String id_card_front;
            public String id_card_back;
            public String name;
            /**
             * store_apply_status, status and real_name_status are raw int codes with no mapping
             * here.
             */
            public int store_apply_status;
            public String store_name;
            public String store_real_name;
            public int status;
            public String union_id;
            public String create_time;
            public String update_time;
            /**
             * login_type and register_type are int codes, while the login and register times and
             * IPs are Strings.
             */
            public int login_type;
            public int register_type;
            public String login_ip;
            public String register_ip;
            public String login_time;
            public String register_time;
            public String applet_open_id;
            public String remark;
            public String settle_account_id;
            public String settle_account_info;
        }
    }
}
