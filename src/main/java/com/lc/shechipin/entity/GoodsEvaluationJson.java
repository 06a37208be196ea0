/*
 * Holds the fields sent for one product review. Every field has a default, so an unfilled instance
 * still carries empty strings, is_anonymous 0 and one star.
 */
package com.lc.shechipin.entity;

import java.io.Serializable;

public class GoodsEvaluationJson implements Serializable {
    public String order_goods_id = "";  //订单商品id
    public String attr = "";         //规格
    public String content = "";       // 评价内容
    public String multiple_file = "";      //多图
    public int    is_anonymous  = 0;            //是否匿名 1:匿名
    public int    star_num      = 1;            //评价星级

    /**
     * Lists every field, in declaration order.
     */
    @Override
    public String toString() {
        return "GoodsEvaluationJson{" +
                "order_goods_id='" + order_goods_id + '\'' +
                ", attr='" + attr + '\'' +
                ", content='" + content + '\'' +
                ", multiple_file='" + multiple_file + '\'' +
                ", is_anonymous=" + is_anonymous +
                ", star_num=" + star_num +
                '}';
    }
}
