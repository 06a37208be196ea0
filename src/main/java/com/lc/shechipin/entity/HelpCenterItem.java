/*
 * One help article title with its own id and its classify_id.
 */
package com.lc.shechipin.entity;

public class HelpCenterItem {
    public int classify_id;
    public int id;
    public String title;
}
