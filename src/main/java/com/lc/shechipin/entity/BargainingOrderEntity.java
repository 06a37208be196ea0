package com.lc.shechipin.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable bargaining order record. It combines the bargaining progress (original, present,
 * cut and already cut prices) with payment and order data: is_pay, order_id, order_number and
 * total_fee.
 */
public class BargainingOrderEntity implements Serializable {

    /**
     * cut_id : 38
     * goods_name : 测试
     * cover : data/gallery/20210329/20210329161666979595784739.jpg
     * goods_id : 272
     * original_price : 133.00
     * present_price : 60.00
     * is_pay : 1
     * order_id : 647
     * status : 1
     * order_number : 722284747442702336
     * cut_price : 1.00
     * already_cut_price : 1.00
     * video :
     * total_fee : 51.00
     * files : ["data/gallery/20210331/20210331161700982634710783.jpg","data/gallery/20210331/20210331161700982631198166.jpg","data/gallery/20210331/20210331161700982637530036.jpg"]
     */

    private static final long serialVersionUID = -7871908061640286269L;
    public int cut_id;
    public String goods_name;
    public String cover;
    public int goods_id;
    public String original_price;
    public String present_price;
    /**
     * A numeric flag; the sample value is 1.
     */
    public int is_pay;
    public int order_id;
    public int status;
    /**
     * Kept as text. The sample has 18 digits, which is beyond the int range.
     */
    public String order_number;
    public String cut_price;
    public String already_cut_price;
    public String video;
    /**
     * Text with two decimals in the sample, like the other price fields.
     */
    public String total_fee;
    public List<String> files;
}
