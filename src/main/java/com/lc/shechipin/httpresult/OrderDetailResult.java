/*
 * Maps one order's full detail under data: ids and status, consignee and address, goods fields,
 * per-service charges with their totals and discounts, a centre address, media and pickup contact.
 * Every amount is a String, so values arrive as the server formats them and need parsing before
 * any sum. Status, type and flag fields are ints that read 0 when a key is absent.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;

import java.util.List;

public class OrderDetailResult extends BaseDataResult {

    public DataBean data;

    public static class DataBean {
        public int order_id;
        public String order_number;
        public String consignee_name;
        public String consignee_phone;
        public String create_time;
        public String freight;
        /**
         * status and order_type are raw int codes with no mapping to names here.
         */
        public int status;
        public String total_fee;
        public int order_type;
        public String address_details;

        public String goods_name;
        public String cover;
        /**
         * is_entrust, is_identify, is_limit and is_cut are int flags, not booleans.
         */
        public int is_entrust;
        public int is_identify;
        public int is_limit;
        public int is_cut;
        public String goods_price;
        public String seckill_price;
        public String present_price;
        public int goods_id;//商品id

        public String identify;
        public String sterilize;
        public String upkeep;
        public String maintain;
        public String address_province;
        public String address_city;
        public String address_area;
        public String total_identify;
        public String total_sterilize;
        public String total_upkeep;
        public String total_support_value;
        public String total_freight;

        /**
         * Each *_discount string sits beside a matching charge. total_discount_price is a separate
         * field and is not computed from them, so nothing here keeps it consistent with the
         * individual discounts.
         */
        public String identify_discount;
        public String maintain_discount;
        public String sterilize_discount;
        public String support_discount;
        public String freight_discount;
        public String total_discount_price;

        /**
         * centre_address is a nested object with its own name, phone and region fields. It is
         * distinct from the flat consignee and address fields above.
         */
        public CentreAddressBean centre_address;

        public String video;
        public List<String> files;

        public String refund_refuse_reason;

        /**
         * The take_ contact is held as flat Strings rather than as a nested object like
         * centre_address.
         */
        public String take_name;
        public String take_address;
        public String take_phone;

        public String support_value;
        public String upkeep_discount;
        public int  distribution_type;//配送方式

        public static class CentreAddressBean {
            public String name;
            public String phone;
            public String province;
            public String area;
            public String city;
            public String address;
        }
    }
}
