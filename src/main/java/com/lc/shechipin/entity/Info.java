/*
 * A reply holding code, message, result and two ids, with a nested DataBean for an order number
 * and address id.
 */
package com.lc.shechipin.entity;

public class Info {
    public int code;
    public String message;
    public String result;
    public DataBean data;
    public String cut_activity_id;
    public String group_activity_attach_id;

    /**
     * Not static, so every DataBean instance needs an enclosing Info instance to exist.
     */
    public class DataBean {
        public String order_number;
        public String address_id = "8";
    }
}
