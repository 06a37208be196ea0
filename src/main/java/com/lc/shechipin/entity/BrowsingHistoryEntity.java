package com.lc.shechipin.entity;

import java.util.List;

/**
 * One browsing-history row holding the viewed goods' id, time and nested goods summary. isSelect
 * and isShow are local UI flags that are not in the sample.
 */
public class BrowsingHistoryEntity {

    /**
     * id : 1797
     * goods_id : 3955
     * create_time : 15:30
     */

    public int id;
    public int goods_id;
    public String create_time;
    public GoodsInfoBean goods_info;
    /**
     * Selection state used while editing the history list.
     */
    public boolean isSelect;
    /**
     * Controls whether the selection control is displayed.
     */
    public boolean isShow;

    public static class GoodsInfoBean {
        /**
         * goods_name : 助威
         * price : 1.00
         * is_fast : 1
         * is_limit : 0
         * is_cut : 0
         * is_sell : 0
         * is_putaway : 1
         * delete_time : null
         */

        public String goods_name;
        public String cover;
        public String price;
        public int is_fast;
        public int is_limit;
        public int is_cut;
        public int is_sell;
        public int is_putaway;
        /**
         * Kept as String because the sample value is null.
         */
        public String delete_time;
        /**
         * The goods' file entries, next to cover.
         */
        public List<String> files;
    }
}
