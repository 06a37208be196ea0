/*
 * Holds a card id, a member card id and a discount price kept as a string.
 */
package com.lc.shechipin.entity;

public class UpkeepCardBean {

    public int card_id;
    public String discount_price;
    public int member_card_id;
}
