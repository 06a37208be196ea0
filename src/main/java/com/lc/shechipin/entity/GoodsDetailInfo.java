/*
 * Carries the full detail of one product: ids, media, prices as strings, pickup contact, 0/1 flag
 * fields, category and brand ids and names, and a list of recommended products. The nested
 * RecommendBean is Serializable too, so the whole object, recommendations included, can be
 * serialized.
 */
package com.lc.shechipin.entity;

import java.io.Serializable;
import java.util.List;

public class GoodsDetailInfo implements Serializable {
    private static final long serialVersionUID = 1298661268911247121L;
    public int goods_id;
    public String goods_name;        //名称
    public String describe;          //描述
    public int distribution_type;    // 配送方式  1 上门自提 2 到店自取
    public List<String> files;
    public String video;             //视频
    public String cover;
    public String brand_name;
    public String price;             //原价（市场价）
    public String cut_price;         //砍价
    public String buy_price;         //购买价
    /**
     * Held as a long, unlike the text times in other records here.
     */
    public long   intact_time;       //完整时间
    public String platform_safe;    // 平台享保
    public int is_putaway;          // 是否上架:0否,1是   非0为下架
    public String take_address;      // 上门自提地址
    public String take_name;        // 上门自提联系人
    public String take_phone;        // 上门自提联系人号码
    public List<String> details_file; //详情信息
    public int is_entrust;
    public int apply_limit;
    public int apply_cut;
    public int is_limit;            //是否限时购 0 否，1 是
    public int is_sell;             //是否热卖
    public int is_cut;              //是否砍价 0 否，1 是
    public int is_fast;             //是否一口价 0 否 1 是
    public String qrcode;
    public String story;             //品牌故事
    /**
     * Also a long, so it can be compared or subtracted directly without parsing.
     */
    public long   cut_end_time_timestamp;
    /**
     * No initializer, so this is null until assigned; check it before iterating.
     */
    public List<RecommendBean> recommend;    // 推荐信息
    public String seckill_price;
    public int    first_classify_id;      //一级分类id
    public int    brand_id;               //品牌id
    public int    second_classify_id;     //二级分类
    public String first_classify_name;//一级分类名称
    public String  second_classify_name;  //二级分类名称
    public int      is_collect;
    /**
     * Trimmed product summary for the recommend list; its own serialVersionUID versions its
     * serialized form apart from the outer class.
     */
    public static class RecommendBean implements Serializable {
        private static final long serialVersionUID = 8912211141492305950L;
        public int    goods_id;
        public String goods_name;
        public String cover;
        public List<String> files;
        public String price;
    }
}
