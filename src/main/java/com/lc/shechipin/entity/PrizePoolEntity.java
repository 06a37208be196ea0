/*
 * Plain record of one prize pool, with its prices, title, description, id and draw count.
 */
package com.lc.shechipin.entity;

public class PrizePoolEntity {
    public String attain_price;
    public String present_price;
    public int state;//1骤减（轻黄），2骤增（红），3无波动（灰）
    public String jackpot_title;
    public String describe;
    public int jackpot_id;
    public int draw_num;
}
