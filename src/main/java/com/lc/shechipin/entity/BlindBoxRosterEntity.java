package com.lc.shechipin.entity;

/**
 * One winner or participant in a blind-box list: the order id plus nested member info with id,
 * nickname and phone.
 */
public class BlindBoxRosterEntity {

    /**
     * jackpot_order_id : 41
     */

    public int jackpot_order_id;
    public MemberInfoBean member_info;

    public static class MemberInfoBean {
        /**
         * member_id : 10001
         */

        public int member_id;
        public String nickname;
        /**
         * Absent from the sample, so it may stay null.
         */
        public String phone;
    }
}
