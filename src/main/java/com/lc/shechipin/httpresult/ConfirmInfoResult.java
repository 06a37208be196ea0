/*
 * Holds the reply used to confirm a purchase, all under one DataBean in data: the goods being
 * bought, the member's default delivery address and the service fees. The classes have public
 * fields and no methods, so a caller reads values straight off the tree, for example
 * data.goods_info.price or data.service.freight.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;

import java.util.List;

public class ConfirmInfoResult extends BaseDataResult {

    public DataBean data;

    public static class DataBean {


        /**
         * goods_info : {"goods_id":1,"goods_name":"商品1","price":"634.44","present_price":"634.44","buy_price":"634.44","seckill_price":"0","cover":"/uploads/images/other.png","video":"/uploads/files/other.png","files":["/uploads/images/other.png"],"is_fast":2,"cut_price":"190.33","is_cut":1,"is_limit":0}
         * default_member_address : {"address_id":1,"city":"北京市","area":"通州区","districts":{"province_id":1,"city_id":2,"area_id":6},"province":"天津市"}
         * service : {"freight":"0.00","upkeep":"0.00","support_value":"0.00","sterilize":"0.00"}
         */

        public GoodsInfoBean goods_info;
        /**
         * Default address, with the region given both as names and as numeric ids in the nested
         * districts object.
         */
        public DefaultMemberAddressBean default_member_address;
        /**
         * Extra service fees, read separately from the goods price.
         */
        public ServiceBean service;

        /**
         * Prices are strings such as "634.44", not numbers, so a caller must parse them before
         * comparing or adding them; seckill_price "0" in the sample shows that a zero price also
         * arrives as text.
         */
        public static class GoodsInfoBean {
            public int goods_id;
            public String goods_name;
            public String price;
            public String present_price;
            public String buy_price;
            public String seckill_price;
            public String cover;
            public String video;
            /**
             * Media paths are relative, such as /uploads/images/other.png; files is a list even
             * when it holds one entry.
             */
            public List<String> files;
            /**
             * is_fast, is_entrust, is_cut and is_limit are int flags; the sample has is_cut 1 and
             * is_limit 0, and a field that is never set keeps the Java default 0.
             */
            public int is_fast;
            public int is_entrust;
            public String cut_price;
            public int is_cut;
            public int is_limit;
        }

        /**
         * The sample shows only address_id, city, area, districts and province; name, phone and
         * address are also declared and stay null until set.
         */
        public static class DefaultMemberAddressBean {
            /**
             * address_id : 1
             * city : 北京市
             * area : 通州区
             * districts : {"province_id":1,"city_id":2,"area_id":6}
             * province : 天津市
             */

            public int address_id;
            public String city;
            public String area;
            public String name;
            public String phone;
            public DistrictsBean districts;
            public String province;
            public String address;

            /**
             * Numeric region ids that sit beside the text names, province_id 1, city_id 2 and
             * area_id 6 in the sample.
             */
            public static class DistrictsBean {
                /**
                 * province_id : 1
                 * city_id : 2
                 * area_id : 6
                 */

                public int province_id;
                public int city_id;
                public int area_id;
            }
        }

        /**
         * All four fees are strings, "0.00" in the sample, so adding them to a price needs each
         * one parsed first.
         */
        public static class ServiceBean {
            /**
             * freight : 0.00
             * upkeep : 0.00
             * support_value : 0.00
             * sterilize : 0.00
             */

            public String freight;
            public String upkeep;
            public String support_value;
            public String sterilize;
        }
    }
}
