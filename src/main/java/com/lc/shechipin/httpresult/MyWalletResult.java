/*
 * Maps a response that bundles one goods record, the member's default address and four service
 * charge strings under data. A caller gets the item, its delivery address and its extra fees from
 * a single reply. Unset ints read 0 and unset objects and strings read null.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;

import java.util.List;

public class MyWalletResult extends BaseDataResult {

    public DataBean data;

    public static class DataBean {

        public GoodsInfoBean goods_info;
        public DefaultMemberAddressBean default_member_address;
        public ServiceBean service;

        public static class GoodsInfoBean {
            public int goods_id;
            public String goods_name;
            /**
             * The prices are Strings, so they keep whatever format the server sends and must be
             * parsed before any arithmetic.
             */
            public String price;
            public String cut_price;
            public String buy_price;
            public String seckill_price;
            public String video;
            public String cover;
            /**
             * is_cut, is_fast and is_limit are int flags rather than booleans, so a missing key
             * reads the same as 0.
             */
            public int is_cut;
            public int is_fast;
            public int is_limit;
            public List<String> files;
            public String present_price;
        }

        public static class DefaultMemberAddressBean {

            public int address_id;
            public String name;
            public String phone;
            public String area;
            public String city;
            public String province;
            public String address;
            /**
             * districts carries numeric province, city and area ids next to the text names above.
             * Nothing here keeps the ids and the names in step.
             */
            public DistrictsBean districts;

            public static class DistrictsBean {

                public int city_id;
                public int province_id;
                public int area_id;
            }
        }

        public static class ServiceBean {

            public String support_value;
            public String freight;
            public String sterilize;
            public String upkeep;
        }
    }
}
