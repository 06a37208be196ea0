/*
 * One goods item for a listing, with regular and seckill prices as text, is_limit and is_sell
 * flags, cover, images, video, limit id and goods id.
 */
package com.lc.shechipin.entity;

import java.util.List;

public class LimitIndexEntity {
    public String price;
    public String seckill_price;
    public String goods_name;
    public int  is_limit;
    public int    is_sell;
    public String   cover;
    public List<String> files;
    public String video;
    public int limit_id;
    public int goods_id;
}
