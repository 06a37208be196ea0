/*
 * Serializable time slot with a label in the form 00:00-00:30, an hour and a position, where
 * toString returns the label.
 */
package com.lc.shechipin.entity.picker;

import java.io.Serializable;

public class TimeDataItem implements Serializable {
    public String time_data = "00:00-00:30";
    public int position;
    /**
     * 0: 00:00，6：06:00
     */
    public int hour;

    public TimeDataItem(int hour, String time_data) {
        position = position;
        this.hour = hour;
        this.time_data = time_data;
    }

    @Override
    public String toString() {
        // Returns only the label, so string concatenation shows the slot text.
        return time_data;
    }
}
