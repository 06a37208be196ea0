/*
 * Serializable store record linking an order, a member and a store, with a type, a price and a
 * creation time kept in raw and text forms.
 */
package com.lc.shechipin.entity;

import java.io.Serializable;

public class StoreRecordsEntity implements Serializable {

    public static final long serialVersionUID = 3583381454242894188L;
    public String id;
    public int type;
    public String order_id;
    public String member_id;
    public String price;
    public String store_id;
    public String create_time;
    public String create_time_text;
    public MemberBean member;

    /**
     * Nested member summary holding an avatar, an id and a name.
     */
    public static class MemberBean {
        public String avatar;
        public String member_id;
        public String name;
    }


}
