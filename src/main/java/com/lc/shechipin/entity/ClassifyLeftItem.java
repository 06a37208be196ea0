package com.lc.shechipin.entity;

/**
 * A left-hand category row: id, title, image file and a UI-only isSelected flag.
 */
public class ClassifyLeftItem {
    public int id;
    public String title;
    public boolean isSelected;
    public String file;
}
