/*
 * Holds one store pickup point: its ids, name, contact, hours, weekdays, address parts and a
 * selection flag. toString prints every field, and StoreFreight's toString uses it for each item
 * in the list.
 */
package com.lc.shechipin.entity;

public class TakeFreightItem {
    public String take_id;
    public String store_id;
    public String take_name;
    public String contacts_name;
    public String contacts_phone;
    /**
     * Start and end hours are strings, so any time comparison must first parse them.
     */
    public String start_hours;
    public String end_hours;
    public String week;//顺序7123456
    public String province;
    public String city;
    public String area;
    public String address;
    /**
     * Selection flag that is false by default and marks the chosen pickup point.
     */
    public boolean isSelected;

    @Override
    public String toString() {
        return "TakeFreightItem{" +
                "take_id='" + take_id + '\'' +
                ", store_id='" + store_id + '\'' +
                ", take_name='" + take_name + '\'' +
                ", contacts_name='" + contacts_name + '\'' +
                ", contacts_phone='" + contacts_phone + '\'' +
                ", start_hours='" + start_hours + '\'' +
                ", end_hours='" + end_hours + '\'' +
                ", week='" + week + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", area='" + area + '\'' +
                ", address='" + address + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }
}
