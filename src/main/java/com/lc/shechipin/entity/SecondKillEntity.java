/*
 * Holds one interval's name, id, status and a selection flag.
 */
package com.lc.shechipin.entity;

public class SecondKillEntity {
    public String interval_name;
    public boolean isSelect;
    public int status;
    public int interval_id;
}
