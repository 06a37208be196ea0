/*
 * Adds a long curtime and a data object pairing one info record with a list of
 * BargainingRecordEntity entries.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.BargainingRecordEntity;

import java.util.List;

public class BargainViewResult extends BaseDataResult {


    /**
     * A long, unlike the int curtime in some sibling results, so it holds values beyond int range.
     */
    public long curtime;

    public DataBean data;

    public static class DataBean {
        public InfoBean info;
        public List<BargainingRecordEntity> record;

        /**
         * Prices are Strings, while ids and flags are ints; end_time exists both as a String and
         * as the long end_time_timestamp, and nothing keeps the two in step.
         */
        public static class InfoBean {
            public int goods_id;
            public int cut_id;
            public String order_id;
            public String order_number;
            public String total_fee;
            public int owner;
            public String present_price;
            public String short_price;
            public String original_price;
            public int status;
            public String cover;
            public String video;
            public int is_oneself;
            public String goods_name;
            public String cut_price;
            public String already_cut_price;
            public int is_pay;
            public String end_time;
            public long end_time_timestamp;
            public List<String> files;
        }


    }
}
