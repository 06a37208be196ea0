package com.lc.shechipin.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable summary of a bargaining goods item: cover, price, name, the ids for the goods and
 * the bargaining entry, the cut price, video and files.
 */
public class BargainingEntity implements Serializable {

    /**
     * cover : data/gallery/20210326/20210326161663260964272642.jpg
     * price : 200.60
     * goods_name : 蓝牙耳机
     * goods_id : 236
     * cut_price : 1.00
     * cut_goods_id : 86
     * video : 问群翁
     * files : ["data/gallery/20210326/20210326161663260964272642.jpg"]
     */

    private static final long serialVersionUID = 8515874774897198435L;
    public String cover;
    /**
     * Prices are kept as text such as "200.60", which preserves two decimals exactly.
     */
    public String price;
    public String goods_name;
    public int goods_id;
    public String cut_price;
    public int cut_goods_id;
    public String video;
    public List<String> files;
}
