/*
 * A feedback tab label with a selected flag; title starts empty unless the constructor is given
 * one.
 */
package com.lc.shechipin.entity;

public class FeedbackTabItem {
    public String title = "";
    public boolean isSelected;

    public FeedbackTabItem() {
    }

    public FeedbackTabItem(String title) {
        this.title = title;
    }
}
