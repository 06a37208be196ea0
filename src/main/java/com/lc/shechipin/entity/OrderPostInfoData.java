/*
 * Gathers the fields of one order request: price, quantity, goods, store, address, product spec,
 * activity ids, cover and order type. Every field is a String with a default, so none starts null;
 * number starts at "1" and the rest start empty.
 */
package com.lc.shechipin.entity;

import java.io.Serializable;

public class OrderPostInfoData  implements Serializable {
    public String price = "";
    public String number = "1";
    public String goods_id = "";
    public String store_id = "";
    public String store_name = "";
    public String member_address_id = "";
    public String products_id = "";
    public String goods_name = "";
    public String goods_attr = "";
    public String attr = "";
    public String cut_activity_id = "";
    public String group_activity_id = "";
    public String file = "";
    public String order_type = "";

    @Override
    public String toString() {
        // Leaves out price, number, goods_id, store_id and store_name, printing only the address,
        // spec, activity, cover and type fields.
        return "OrderPostInfoData{" +
                "member_address_id='" + member_address_id + '\'' +
                ", products_id='" + products_id + '\'' +
                ", goods_name='" + goods_name + '\'' +
                ", goods_attr='" + goods_attr + '\'' +
                ", attr='" + attr + '\'' +
                ", cut_activity_id='" + cut_activity_id + '\'' +
                ", group_activity_id='" + group_activity_id + '\'' +
                ", file='" + file + '\'' +
                ", order_type='" + order_type + '\'' +
                '}';
    }
}
