/*
 * One recommended goods entry with an id, name, cover, price, three integer markers and a list of
 * file strings.
 */
package com.lc.shechipin.entity;

import java.util.List;

public class ShopRecommendEntity {
    public int goods_id;
    public String cover;
    public String price;
    public int is_cut;
    public int is_fast;
    public int is_limit;
    public String goods_name;
    public List<String> files;
}
