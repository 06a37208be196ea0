package com.lc.shechipin.entity;

import java.util.List;

public class BargainingNowBean {

    /**
     * cut_id : 54
     * goods_name : 非常好
     * cover : 天天
     * goods_id : 582
     * original_price : 133.00
     * present_price : 129.00
     * end_time : 2021-06-18
     * status : 1
     * end_time_timestamp : 1624003094
     * cut_price : 14.00
     * already_cut_price : 41.00
     * video : 天天
     */

    public int cut_id;
    public String goods_name;
    public String cover;
    public int goods_id;
    public String original_price;
    public String present_price;
    /**
     * Date text, e.g. "2021-06-18". Use end_time_timestamp for arithmetic.
     */
    public String end_time;
    public int status;
    /**
     * long, so the numeric end time cannot overflow int.
     */
    public long end_time_timestamp;
    public String cut_price;
    public String already_cut_price;
    public String video;
    public List<String> files;
}
