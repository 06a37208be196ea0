/*
 * Adds one data record with int ids and audit values and a nested store record.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;

public class BindClerkInfoDetailResult extends BaseDataResult {

    public DataBean data;

    public static class DataBean {
        public int id;
        public int member_id;
        public int store_id;
        public int audit;
        public int from;//来源
        public String create_time;//申请时间
        public StoreBean store;//门店详情

        /**
         * Has its own id, audit and member_id, separate from the outer record's; balance is a
         * String, so parse it before doing arithmetic.
         */
        public static class StoreBean {
            public int id;
            public int audit;
            public int member_id;
            public String name;
            public String own_name;
            public String own_phone;
            /**
             * 地址
             */
            public String address;
            public String store_remark;//营业时间
            public String create_time;//创建时间
            public String balance;
        }
    }
}
