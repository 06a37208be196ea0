package com.lc.shechipin.entity;

import java.io.Serializable;

/**
 * Serializable order-confirmation data. It carries the total, the balance, a type, the cart and
 * order ids, and the isOrder and isSelf flags between screens.
 */
public class ConfirmOrderInfoData implements Serializable {
    public String total_price;
    public String balance;
    public int type;
    /**
     * Defaults to empty rather than null.
     */
    public String cart_id = "";
    public String order_num;
    public String order_type = "";
    public boolean isOrder;
    public boolean isSelf;
}
