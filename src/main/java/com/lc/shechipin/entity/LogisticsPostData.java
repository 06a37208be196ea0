/*
 * Groups order id, type, express number and express value; order_id and type start empty, the rest
 * null.
 */
package com.lc.shechipin.entity;

import java.io.Serializable;

public class LogisticsPostData  implements Serializable {
    public String order_id = "";
    public String type = "";
    public String express_number;
    public String express_value;
}
