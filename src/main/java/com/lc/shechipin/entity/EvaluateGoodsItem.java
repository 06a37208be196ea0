/*
 * Holds the review being prepared for one ordered product: ids, name, cover and attributes, plus
 * message text, star rating and picked media. The string defaults keep text fields non-null, the
 * rating starts at one star, and both lists start empty so callers can add to them without null
 * checks.
 */
package com.lc.shechipin.entity;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EvaluateGoodsItem  implements Serializable {
    public String order_goods_id;  //订单商品id
    public String goods_id;  //商品id
    public String goods_name;       //商品名称
    public String goods_attr = "";       //商品属性
    public String file;           //封面
    public String attr;         //属性
    public String multiple_file = "";      //多图
    public String evaluation_message = "";      //评论信息
    public int    star_num  =  1;              //评论星级
    public List<ChoosePictureTypeItem> listData = new ArrayList<>();    //商品评价对应的0视频 1图片
    public List<LocalMedia> media_list = new ArrayList<>();              //本地的多图


    @Override
    public String toString() {
        // Prints only the order goods id, name, message and rating, leaving out the attributes,
        // images and both media lists.
        return "EvaluateGoodsItem{" +
                "order_goods_id='" + order_goods_id + '\'' +
                ", goods_name='" + goods_name + '\'' +
                ", evaluation_message='" + evaluation_message + '\'' +
                ", star_num=" + star_num +
                '}';
    }
}
