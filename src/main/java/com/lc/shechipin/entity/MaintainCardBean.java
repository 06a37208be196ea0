/*
 * Same card id, member card id and discount price fields as FreightCardBean.
 */
package com.lc.shechipin.entity;

public class MaintainCardBean {
    public int card_id;
    public String discount_price;
    public int member_card_id;
}
