/*
 * Summary of one goods item for a share detail: id, name, cover path, price and a list of file
 * entries. It is Serializable so that it can be put into an Intent or Bundle.
 */
package com.lc.shechipin.entity;

import java.io.Serializable;
import java.util.List;

public class AddShareDetailGoodsEntity implements Serializable{

    /**
     * goods_id : 3954
     * goods_name : 自行车
     * cover : data/gallery/20200723/20200723158758582780475343.jpg
     * price : 7.49
     * files : ["123124234234234234","123124234234234234"]
     */

    private static final long serialVersionUID = -343864444187806176L;
    public int goods_id;
    public String goods_name;
    public String cover;
    /**
     * Kept as text, so a value like "7.49" keeps its exact decimal form.
     */
    public String price;
    public List<String> files;
}
