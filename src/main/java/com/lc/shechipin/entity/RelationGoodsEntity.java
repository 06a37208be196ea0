/*
 * Holds a related item's title and its price, with the price kept as a string.
 */
package com.lc.shechipin.entity;

public class RelationGoodsEntity {
    public String title;
    public String price;
}
