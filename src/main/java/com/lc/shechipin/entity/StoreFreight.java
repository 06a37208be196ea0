/*
 * Holds the delivery options for one goods item at one store. Express, city delivery, store pickup
 * and the shunfeng service each have a support code, and every option except pickup also has a
 * price. Where a code is commented, 1 means supported and 2 means not supported. The pickup points
 * are kept in a list, and toString prints every field, including each TakeFreightItem through its
 * own toString.
 */
package com.lc.shechipin.entity;

import java.util.ArrayList;
import java.util.List;

public class StoreFreight {
    public String goods_id;
    public String store_id;
    public int express_freight_sup;//	快递邮寄是否支持（1支持，2不支持）
    public double express_freight_price;
    /**
     * Support code for city delivery; an int field defaults to 0 when unset.
     */
    public int city_freight_sup;
    public double city_freight_price;
    public int take_freight_sup;//到店自提是否支持（1支持，2不支持）
    public int shunfeng_freight_sup;//	顺丰同城速运是否支持（1支持，2不支持）
    public double shunfeng_freight_price;
    public String shunfeng_freight_msg;
    /**
     * The list starts empty rather than null, so it can be iterated directly unless it is
     * reassigned.
     */
    public List<TakeFreightItem> take_freight_list = new ArrayList<>();

    @Override
    public String toString() {
        return "StoreFreight{" +
                "goods_id='" + goods_id + '\'' +
                ", store_id='" + store_id + '\'' +
                ", express_freight_sup=" + express_freight_sup +
                ", express_freight_price=" + express_freight_price +
                ", city_freight_sup=" + city_freight_sup +
                ", city_freight_price=" + city_freight_price +
                ", take_freight_sup=" + take_freight_sup +
                ", shunfeng_freight_sup=" + shunfeng_freight_sup +
                ", shunfeng_freight_price=" + shunfeng_freight_price +
                ", shunfeng_freight_msg='" + shunfeng_freight_msg + '\'' +
                ", take_freight_list=" + take_freight_list +
                '}';
    }
}
