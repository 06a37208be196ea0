/*
 * Holds one page of the member's fast-sell goods, MyFastSellEntity rows, in data.data with page
 * counters.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.MyFastSellEntity;

import java.util.List;

public class MyFastGoodsResult extends BaseDataResult {


    /**
     * data : {"per_page":10,"current_page":1,"last_page":1,"total":1,"data":[{"id":"1","goods_id":"1","goods_name":"商品名称","created_at":"2017-07-20 11:01:07","file":"/uploads/images/other.png"}]}
     */

    public DataBeanX data;

    /**
     * Sample: total 1 at per_page 10 fits on one page, so current_page and last_page are both 1.
     */
    public static class DataBeanX {
        /**
         * per_page : 10
         * current_page : 1
         * last_page : 1
         * total : 1
         * data : [{"id":"1","goods_id":"1","goods_name":"商品名称","created_at":"2017-07-20 11:01:07","file":"/uploads/images/other.png"}]
         */

        public int per_page;
        public int current_page;
        public int last_page;
        public int total;
        /**
         * Each sample row has an id, goods_id, name, a created_at time string and an image path.
         */
        public List<MyFastSellEntity> data;

    }
}
