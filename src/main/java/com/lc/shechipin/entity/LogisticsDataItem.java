/*
 * One tracking step with times, context text, address and isFirst and isEnd flags, both false by
 * default; time and ftime start non-empty.
 */
package com.lc.shechipin.entity;

import java.io.Serializable;

public class LogisticsDataItem implements Serializable {
    public String time = "2019-11-14" ;
    public String ftime = "20:15:10";
    public String context = "" ;
    public boolean isFirst;
    public boolean isEnd;
    public String address;
}
