/*
 * One fund history line with id, date, int status code, amount, description, creation time and
 * reason; the amount is held as a String, not a number.
 */
package com.lc.shechipin.entity;

import java.io.Serializable;

public class FundDetailsItem  implements Serializable {
    public int    id;
    public String date;              //日期
    public int    status;            //0提现，1预存，2解冻，3冻结，4支出，5提现到账
    public String price;             //金额
    public String describe;          //描述
    public String create_time;
    public String reason;
}
