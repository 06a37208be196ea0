package com.lc.shechipin.entity;

public class BlindBoxEntity {

    /**
     * jackpot_id : 12
     * title : 测试测试测试
     * price : 1
     * box_id : 11
     */

    public int jackpot_id;
    public String title;
    /**
     * Text even for whole values, e.g. "1".
     */
    public String price;
    public int box_id;
}
