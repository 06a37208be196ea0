/*
 * Same three fields as FreightCardBean: card id, member card id and discount price text.
 */
package com.lc.shechipin.entity;

public class IdentifyCardBean {
    public int card_id;
    public String discount_price;
    public int member_card_id;
}
