/*
 * Serializable record of one payment option, holding a type code, a name, a file reference and a
 * selection flag.
 */
package com.lc.shechipin.entity;

import java.io.Serializable;

public class PayTypeItem implements Serializable {
    public String type;
    public String name;
    public String file;
    /**
     * Selection flag that is false by default and is printed by toString.
     */
    public boolean isChoose;

    @Override
    public String toString() {
        // The printed text starts with the label RechargeTypeItem, so searches of logs must use
        // that label.
        return "RechargeTypeItem{" +
                "type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", file='" + file + '\'' +
                ", isChoose=" + isChoose +
                '}';
    }
}
