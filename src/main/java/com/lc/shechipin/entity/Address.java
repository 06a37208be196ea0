/*
 * One shipping address: contact, region names, street and detail text, and lng/lat coordinates. It
 * extends Item so that it can serve as an adapter row.
 */
package com.lc.shechipin.entity;

import com.fenrilio.helper.adapter.Item;

public class Address extends Item {
    public String member_address_id;
    public String name;
    public String phone;
    public String province;
    public String city;
    public String area;
    public String street;
    public String address;
    public String location_address;
    /**
     * Stored as text here, unlike the int is_default in AddressDataItem.
     */
    public String is_default;
    public String payType;
    public double lng;
    public double lat;
}
