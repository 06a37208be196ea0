/*
 * Serializable withdrawal record with an id, a type, a date, a price, a description, a reason, a
 * creation time and a status code.
 */
package com.lc.shechipin.entity;

import java.io.Serializable;

public class WithdrawalRecordDataItem implements Serializable {
    public int id;
    public int type;//1余额 2积分 3押金
    public String date;
    public String price;
    public String describe;
    public String reason;
    public String create_time;
    public int status;//状态,1申请中,2通过,3驳回

}
