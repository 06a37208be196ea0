package com.lc.shechipin.entity;

import java.io.Serializable;

/**
 * Serializable bank account record. The ids are text, and isSelected marks the chosen row in a
 * list.
 */
public class BankDataItem implements Serializable {
    /**
     * user_bank_id : 53
     * bank_name : 中国银行
     */

    public String user_sn;
    public String bank_num;
    public String user_bank_id;
    public String bank_name;
    public String name;
    public boolean isSelected;
}
