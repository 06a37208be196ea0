/*
 * Serializable address record with contact, region names and a nested set of numeric region ids.
 * It can be passed between screens inside an Intent or Bundle.
 */
package com.lc.shechipin.entity;

import java.io.Serializable;

public class AddressDataItem implements Serializable {

    /**
     * address_id : 1
     * area : 上城区
     * address : 自由北路v
     * name : fff
     * is_default : 0
     * city : 杭州市
     * province : 浙江省
     * districts : {"city_id":131,"area_id":6977,"province_id":25}
     */

    private static final long serialVersionUID = -3777752721737021504L;
    public int address_id;
    public String area;
    public String address;
    public String name;
    /**
     * A numeric flag; the sample value is 0.
     */
    public int is_default;
    public String city;
    /**
     * Not present in the sample above, so it may stay null after mapping.
     */
    public String phone;
    public String province;
    public DistrictsBean districts;

    /**
     * Also Serializable. Java serialization of the outer object would fail on a non-null districts
     * field whose class did not implement it.
     */
    public static class DistrictsBean implements Serializable{
        /**
         * city_id : 131
         * area_id : 6977
         * province_id : 25
         */

        private static final long serialVersionUID = -5842999434191695115L;
        public int city_id;
        public int area_id;
        public int province_id;
    }
}
