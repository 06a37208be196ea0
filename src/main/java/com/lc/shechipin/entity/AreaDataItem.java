package com.lc.shechipin.entity;

/**
 * An area entry with a parent id pid, a depth value deep, a display name and a UI-only isChoose
 * flag.
 */
public class AreaDataItem {
    public String id;
    public String ext_name;
    public String deep;
    public String pid;
    public int type;
    public boolean isChoose;
}
