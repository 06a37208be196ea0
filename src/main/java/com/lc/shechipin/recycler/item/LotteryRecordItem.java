/*
 * Adapter item carrying one lottery record as plain strings, all null until set.
 */
package com.lc.shechipin.recycler.item;

import com.fenrilio.helper.adapter.Item;

/**
 * 抽奖记录item
 */
public class LotteryRecordItem extends Item {
    public String phone;
    public String nickname;
    public String prize_title;
    public String lottery_time;
    public String member_id;
}
