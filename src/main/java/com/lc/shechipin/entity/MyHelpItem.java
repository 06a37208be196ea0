/*
 * Pairs a title with an int icon id, both required by its one constructor.
 */
package com.lc.shechipin.entity;

public class MyHelpItem {
    public MyHelpItem(String title, int iconId) {
        this.title = title;
        this.iconId = iconId;
    }

    public String title ;
    public int iconId ;
}
