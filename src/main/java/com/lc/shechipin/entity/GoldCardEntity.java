/*
 * One card entry with title, description, discount and full-subtraction prices as text, end time,
 * int status and type codes, ids and a local isSelect flag.
 */
package com.lc.shechipin.entity;

import java.io.Serializable;

public class GoldCardEntity implements Serializable {
    private static final long serialVersionUID = 6315609700691478466L;
    public int id;
    public String title;
    public String describe;
    public String discount_price;
    public String full_subtraction_price;
    public String end_time;
    public int status;
    public int type;
    public int card_id;
    public boolean isSelect;
}
