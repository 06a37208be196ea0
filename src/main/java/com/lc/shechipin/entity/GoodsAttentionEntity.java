/*
 * One followed-goods record: who follows which goods at what expected price, with a nested
 * snapshot of the goods. isSelect and isShow are local flags that start false.
 */
package com.lc.shechipin.entity;

import java.io.Serializable;
import java.util.List;

public class GoodsAttentionEntity  implements Serializable {
    private static final long serialVersionUID = 7977920312160441076L;
    public int id;
    public int member_id;
    public String goods_id;
    public String expected_price;
    public String create_time;
    public boolean isSelect;
    public GoodsInfoBean goods_info;
    public boolean isShow;               // 判断是否显示删除
    /**
     * Static and Serializable, so a GoodsAttentionEntity holding it can be serialized as a whole;
     * delete_time and is_putaway carry the removed and on-shelf state of the goods.
     */
    public static class GoodsInfoBean implements Serializable {
        public String cover;
        public List<String> files;
        public String goods_name;
        public String price;
        public int is_sell;
        public int is_fast;
        public int is_limit;
        public int is_cut;
        public String delete_time;
        public int is_putaway;
    }
}
