/*
 * Pairs a value with its name_zh display text as one selectable option.
 */
package com.lc.shechipin.entity;

import java.io.Serializable;

public class FillReturnGoodsLogisticsEntity implements Serializable {
    private static final long serialVersionUID = -4205377851126714266L;
    public String value;
    public String name_zh;
}
