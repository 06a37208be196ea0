/*
 * One selectable tab, made of a title and whether it is currently chosen.
 */
package com.lc.shechipin.entity;

import java.io.Serializable;

public class FastSellTabEntity  implements Serializable {
    private static final long serialVersionUID = 4294133255423649383L;
    public String title;
    public boolean isSelect;
}
