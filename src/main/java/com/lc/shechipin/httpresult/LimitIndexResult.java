/*
 * Holds one page of limited-time goods, plus the server time curtime and an intact_time value
 * beside the page. Each row carries the sale's date and clock time, plus goods_number,
 * quota_number and use_number counts.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.LimitIndexEntity;

import java.util.List;

public class LimitIndexResult extends BaseDataResult {

    /**
     * data : {"per_page":10,"current_page":1,"last_page":1,"total":1,"data":[{"goods_id":1,"goods_name":"测试商品","file":"/uploads/files/admin/20170830fgp.jpg","attr":"颜色:卡其色,大小:S","time_limit_clock":"10:30:50","time_limit_date":"2017-08-31","time_limit_price":"60.00","goods_number":800,"quota_number":8,"use_number":1,"goods_attr":"颜色:卡其色,大小:S"}]}
     */

    public DataBeanX data;
    /**
     * curtime and intact_time are longs here, while LimitIntervalResult keeps intact_time as an
     * int.
     */
    public long curtime;
    public long intact_time;

    /**
     * Sample row: goods_number 800, quota_number 8, use_number 1; time_limit_date "2017-08-31" and
     * time_limit_clock "10:30:50" are separate strings, and time_limit_price is "60.00".
     */
    public static class DataBeanX {
        /**
         * per_page : 10
         * current_page : 1
         * last_page : 1
         * total : 1
         * data : [{"goods_id":1,"goods_name":"测试商品","file":"/uploads/files/admin/20170830fgp.jpg","attr":"颜色:卡其色,大小:S","time_limit_clock":"10:30:50","time_limit_date":"2017-08-31","time_limit_price":"60.00","goods_number":800,"quota_number":8,"use_number":1,"goods_attr":"颜色:卡其色,大小:S"}]
         */

        public int per_page;
        public int current_page;
        public int last_page;
        public int total;
        /**
         * Rows for this page only, with the counters above as in the other paged replies.
         */
        public List<LimitIndexEntity> data;

    }
}
