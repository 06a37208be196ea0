package com.lc.shechipin.entity;

import java.io.Serializable;

/**
 * A clerk-binding record linking a member to a store, with audit and from codes and a nested full
 * member profile. The outer class is Serializable.
 */
public class BindClerkItem implements Serializable {
    /**
     * id : 1
     * store_id : 17
     * member_id : 44
     * create_time : 2021-01-22 16:00:51
     * audit : 1
     * from : 0
     */

    public int id;
    public int store_id;
    public int member_id;
    public String create_time;
    /**
     * Numeric audit state; the sample value is 1.
     */
    public int audit;
    public int from;
    /**
     * Holds the bound member's complete account fields as returned.
     */
    public MemberBean member;

    /**
     * A flat mirror of a member account. The fields are public and filled by name, so any key not
     * listed here is dropped.
     */
    public static class MemberBean {
        public String applet_open_id;
        public String avatar;
        public String balance;
        public String create_time;
        public int draw_num;
        public String email;
        public String id_card_back;
        public String id_card_front;
        public String id_card_hand;
        public String id_number;
        public int identity_id;
        public int is_super;
        public String login_ip;
        public String login_time;
        public int login_type;
        public int member_id;
        public String name;
        public String nickname;
        public String open_id;
        public String password;
        public String phone;
        public int real_name_status;
        public String register_ip;
        public String register_time;
        public int register_type;
        public String remark;
        public String settle_account_id;
        /**
         * Declared Object, so a value of any shape maps without a fixed type.
         */
        public Object settle_account_info;
        public int sex;
        /**
         * A numeric code with no constants defined here.
         */
        public int status;
        public int store_apply_status;
        public String store_name;
        public String store_real_name;
        public String store_tel;
        public String union_id;
        public String update_time;
        public String username;
    }
}
