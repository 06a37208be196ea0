package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;

public class GoodsAttrInfoResult extends BaseDataResult {


    public ResultData result;
    /**
     * A non-static inner class: it needs an enclosing GoodsAttrInfoResult instance.
     */
    public  class ResultData{
        /**
         * attr_shop_price : 35.00
         * attr_goods_number : 99
         * attr_file : /uploads/images/other.png
         * goods_id : 1
         * products_id : 1
         */

        public String attr_shop_price;// 价格
        public String attr_cut_price;  // 砍价
        public String attr_time_limit_price;  // 限时购价格
        public String attr_group_price;  // 团购价格
        /**
         * Stock is an int, while the prices above are strings that need parsing.
         */
        public int attr_goods_number;//库存
        public String attr_file;//商品图片
        public String attr_file_img;//商品图片
        public String goods_id;//商品ID
        public String products_id;//货品ID
    }
}
