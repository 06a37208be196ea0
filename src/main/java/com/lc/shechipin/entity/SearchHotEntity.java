/*
 * Serializable keyword record with an id, the keyword text, a hot marker and a delete flag.
 */
package com.lc.shechipin.entity;

import java.io.Serializable;

public class SearchHotEntity implements Serializable {
    private static final long serialVersionUID = -7841384987729401410L;
    public int id;
    public String keyword;
    public int is_hot;
    public boolean isDelete;

}
