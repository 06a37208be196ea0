/*
 * One goods item with id, images, cover, video, price text, name and the is_limit, is_fast and
 * is_cut flags.
 */
package com.lc.shechipin.entity;

import java.io.Serializable;
import java.util.List;

public class OrderPaymentSuccessEntity  implements Serializable {
    private static final long serialVersionUID = 6274679322294796189L;
    public int    goods_id;
    public List<String> files;
    public String  cover;
    public String  video;
    public String   price;
    public String   goods_name;
    public int  is_limit;
    public int    is_fast;
    public  int   is_cut;
}
