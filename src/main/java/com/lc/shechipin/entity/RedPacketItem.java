/*
 * Serializable red packet record with its validity times, threshold and actual amounts, title,
 * status and id, mostly kept as strings.
 */
package com.lc.shechipin.entity;

import java.io.Serializable;

public class RedPacketItem implements Serializable {
    public String end_time;
    public String full_subtraction_price;
    public String actual_price;
    public String start_time;
    public String title;
    public int status;
    public String member_packet_id;
    /**
     * Selection flag that is false by default.
     */
    public boolean isSelected;
}
