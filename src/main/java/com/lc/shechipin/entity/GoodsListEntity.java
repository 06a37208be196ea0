/*
 * One product in a list: goods, category and brand ids, promotion flags as ints, several prices
 * kept as strings, name, cover, image list and creation time.
 */
package com.lc.shechipin.entity;

import java.io.Serializable;
import java.util.List;

public class GoodsListEntity implements Serializable {
    private static final long serialVersionUID = -8837620482092526462L;
    public int  goods_id;
    public int first_classify_id;
    public int second_classify_id;
    public int brand_id;
    public int    is_limit;
    public int    is_fast;
    public int    is_cut;
    public String  goods_name;
    public String  buy_price;
    public String  price;
    public String   cut_price;
    public String  cover;
    public List<String> files;
    public String seckill_price;
    public String  create_time;           //搜索上架时间
}
