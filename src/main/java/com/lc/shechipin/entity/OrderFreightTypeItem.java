/*
 * One freight option of type code and name, both given to the constructor; isSelected starts
 * false.
 */
package com.lc.shechipin.entity;

public class OrderFreightTypeItem {
    public String type ;
    public String name ;
    public boolean isSelected ;

    public OrderFreightTypeItem(String type, String name) {
        this.type = type;
        this.name = name;
    }
}
