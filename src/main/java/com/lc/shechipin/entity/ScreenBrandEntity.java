/*
 * Serializable brand record with a brand id, a classify id, names and a selection flag.
 */
package com.lc.shechipin.entity;

import java.io.Serializable;

public class ScreenBrandEntity implements Serializable {
    /**
     * A fixed serialVersionUID keeps the serialized form stable across builds.
     */
    private static final long serialVersionUID = -7854649216160483158L;
    public int brand_id;
    public int goods_classify_id;
    public String brand_name;
    public String title;
    public boolean isSelect;
}
