/*
 * Serializable store id and price, where the price defaults to "0.00" until it is set.
 */
package com.lc.shechipin.entity;

import java.io.Serializable;

public class StoreOrderInfo implements Serializable {
    public String price = "0.00";
    public String store_id;
}
