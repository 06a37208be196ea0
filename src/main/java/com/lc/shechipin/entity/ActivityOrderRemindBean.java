/*
 * Holds one order-reminder record: order and member ids, the creation time as display text and as
 * a number, plus nested buyer details and the goods name. Public fields map by name from the
 * key-value data shown in the comment.
 */
package com.lc.shechipin.entity;

public class ActivityOrderRemindBean {

    /**
     * order_id : 501
     * member_id : 10003
     * create_time : 今天 19:59:00
     * create_time_timestamp : 1627136340
     * member_info : {"member_id":10003,"city":"红色","nickname":"未定义","avatar":"uploadfiles/20210721/20210721140819717.png"}
     * order_goods : {"goods_name":"拉萨的"}
     */

    public int order_id;
    public int member_id;
    public String create_time;
    /**
     * Declared long rather than int, so values beyond the int range still fit.
     */
    public long create_time_timestamp;
    /**
     * Nested object: the buyer's id, city, nickname and avatar path.
     */
    public MemberInfoBean member_info;
    public OrderGoodsBean order_goods;

    public static class MemberInfoBean {
        /**
         * member_id : 10003
         * city : 红色
         * nickname : 未定义
         * avatar : uploadfiles/20210721/20210721140819717.png
         */

        public int member_id;
        public String city;
        public String nickname;
        /**
         * A relative path in the sample, not a full address.
         */
        public String avatar;
    }

    public static class OrderGoodsBean {
        /**
         * goods_name : 拉萨的
         */

        public String goods_name;
    }
}
