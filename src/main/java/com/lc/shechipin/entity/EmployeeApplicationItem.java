/*
 * Holds one goods entry with media, price, name, hit count and sale flags, plus a local isSelect
 * marker that starts false; it is Serializable, so whole instances can be serialized.
 */
package com.lc.shechipin.entity;

import java.io.Serializable;
import java.util.List;

public class EmployeeApplicationItem implements Serializable {
    private static final long serialVersionUID = 3583381454242894188L;
    public List<String> files;
    public String video;
    public String cover;
    public String id;
    public String price;
    public String goods_name;
    public int is_limit;
    public int is_sell;
    public int is_fast;
    public int is_cut;

    public int hit;

    public boolean isSelect;
}
