/*
 * Serializable order summary for a store, with member details, audit state and time, total fee and
 * goods name.
 */
package com.lc.shechipin.entity;

import java.io.Serializable;

public class StoreOrderItem implements Serializable {
    public String order_id;
    public String member_name;
    public String member_avatar;
    public String member_username;
    public int order_store_audit;
    /**
     * Typed as Object, so the raw audit time may arrive as any type, while the field below holds
     * it as a string.
     */
    public Object order_store_audit_time;
    public String order_store_audit_time_text;
    public String order_total_fee;
    public String goods_name;


}
