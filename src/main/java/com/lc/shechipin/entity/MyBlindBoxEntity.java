/*
 * One order record with number, box name and creation time; prize is a list of strings and null
 * until assigned.
 */
package com.lc.shechipin.entity;

import java.io.Serializable;
import java.util.List;

public class MyBlindBoxEntity  implements Serializable {
    private static final long serialVersionUID = -3661911614846242221L;
    public int box_order_id;
    public String order_number;   //订单编号
    public String box_name;       //盲盒名字
    public String create_time;
    public List<String> prize;
}
