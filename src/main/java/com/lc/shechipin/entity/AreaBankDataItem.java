package com.lc.shechipin.entity;

/**
 * An area or bank entry with an id, name, parent id pid, a type and a UI-only isChoose flag.
 */
public class AreaBankDataItem {
    public String id;
    public String name;
    public int type;
    public String pid;
    public boolean isChoose;
}
