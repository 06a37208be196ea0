package com.lc.shechipin.entity;

import java.io.Serializable;

/**
 * One banner entry: image file, type, title and a jump id, all kept as strings.
 */
public class BannerItem implements Serializable {
    public String id;
    public String file;
    public String type;
    public String title;
    public String jump_id;
}
