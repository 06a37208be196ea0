/*
 * One prize record, with the member's id, nickname and phone in a static nested class.
 */
package com.lc.shechipin.entity;

public class LotteryRecordEntity {
    public MemberInfoBean member_info;
    public int record_id;
    public String prize_title;
    public String create_time;

    public static class MemberInfoBean {
        public int member_id;
        public String nickname;
        public String phone;
    }
}
