package com.lc.shechipin.entity;

/**
 * A right-hand category entry that keeps its own id plus its parent's title and first_classify_id.
 */
public class ClassifyRightItem {
    public int id;
    public String title;
    public String file;
    public String classifyTitle;
    public String first_classify_id;
}
