/*
 * Holds one card by card id and member card id, with its discount price as text.
 */
package com.lc.shechipin.entity;

public class FreightCardBean {
    public int card_id;
    public int member_card_id;
    public String discount_price;
}
