/*
 * Holds one page of followed goods, each a GoodsAttentionEntity with an id, goods id, name, image
 * path and price.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.GoodsAttentionEntity;

import java.util.List;

public class GoodsAttentionResult extends BaseDataResult {


    /**
     * data : {"per_page":10,"current_page":1,"last_page":1,"total":1,"data":[{"id":"1","goods_id":"1","goods_name":"商品名称","file":"/uploads/images/other.png","shop_price":"35.00"}]}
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
         * data : [{"id":"1","goods_id":"1","goods_name":"商品名称","file":"/uploads/images/other.png","shop_price":"35.00"}]
         */

        public int per_page;
        public int current_page;
        public int last_page;
        public int total;
        /**
         * shop_price arrives in each row as a string, such as "35.00".
         */
        public List<GoodsAttentionEntity> data;

    }
}
