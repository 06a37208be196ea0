/*
 * Holds one category's title, id and a selection flag.
 */
package com.lc.shechipin.entity;

public class ShopClassifyEntity {
    public String title;
    public boolean isSelect;
    public int classify_id;

}
