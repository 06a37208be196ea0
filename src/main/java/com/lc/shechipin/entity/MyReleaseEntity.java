/*
 * Mirrors EmployeeApplicationItem field for field, with the same serialVersionUID value, but names
 * its id goods_id and types it int instead of String.
 */
package com.lc.shechipin.entity;

import java.io.Serializable;
import java.util.List;

public class MyReleaseEntity implements Serializable {
    private static final long serialVersionUID = 3583381454242894188L;
    public List<String> files;
    public String video;
    public String cover;
    public int goods_id;
    public String price;
    public String goods_name;
    public int hit;
    public int is_limit;
    public int is_sell;
    public int is_fast;
    public int  is_cut;
    public boolean isSelect;
}
