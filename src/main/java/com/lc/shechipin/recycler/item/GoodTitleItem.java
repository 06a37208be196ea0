package com.lc.shechipin.recycler.item;

import com.fenrilio.helper.adapter.Item;

public class GoodTitleItem extends Item {

    public String is_vip;//是否为会员
    public String discount;//折扣  8.5折则为85
    public String goods_number;//商品剩余数量
    public String time_limit_price;//开团价格
    public String good_id;//id
    /**
     * Empty-string defaults let callers call equals or concatenate without a null check.
     */
    public String products_id="";//产品id
    public String sale;
    public String title;
    public String image;//图片
    public String app_goods_code_file;//商品二维码
    public String app_distribution_code_file;// 分销二维码
    public long continue_time;
    public String market_price;
    public String shop_price;
    public String member_price; // 会员价
    public String normalPrice; // 单价
    public String comeType;//1拼团 2砍价
    public String group_activity_id="";
    public String cut_activity_id="";
    public String store_id;
    public String store_name;

    public String group_num;
    public String group_success_num;
    public String cut_success_num;
    public String group_price;
    public String cut_price;

    //分销的字段
    public String is_distribution="0";//是否开启分销
    public String is_distributor="0";//是否是分销商
    public String distribution_accumulative;
    public String distribution_accumulative_price;

    //新零售
    public boolean is_shop;

    //配送方式
    public boolean is_express;//是否支持快递配送
    public boolean is_city;//是否支持同城配送
    public boolean is_group;//是否开起了拼团
    public boolean is_bargain;//是否开起了砍价
    public boolean is_limit;//是否开起了限时折扣
    public String city;//市
    public String province;//省

    //限购设置
    public int limit_purchase;//限购数量
    public int limitup_number;//限制上线
    public int limit_purchase_used;//限购所选数量
    public String limit_sales_volume;//限购文字
    public int limit_number;//商品库存

}
