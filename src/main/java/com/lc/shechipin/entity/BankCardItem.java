package com.lc.shechipin.entity;

import java.io.Serializable;

/**
 * One saved bank card: number, phone, bank name, type, logo and id. isSelect is local UI state
 * that is not in the sample.
 */
public class BankCardItem implements Serializable {
    /**
     * bank_name : 招商银行
     * type : 1
     */

    public boolean isSelect;

    /**
     * Kept as text, so digits such as leading zeros are not lost.
     */
    public String card_no;
    public String tel_no;
    public String bank_name;
    public int type;
    public String logo;
    public int bank_card_id;
}
