/*
 * One goods item with media, price as text, hit count, is_sell and is_fast flags, a fast_status
 * review code and creation time.
 */
package com.lc.shechipin.entity;

import java.util.List;

public class MyFastSellEntity {
    public int goods_id;
    public String  cover;
    public String video;
    public List<String> files;
    public String price;
    public String goods_name;
    public int hit;
    public int is_sell;
    public int is_fast;
    public int fast_status;      // 一口价状态:-1审核拒绝,0待审核,1审核通过
    public String create_time;
}
