/*
 * Groups keywords under a titled section that is flagged as history or not. The list starts empty,
 * so callers can add to it without a null check.
 */
package com.lc.shechipin.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchListData implements Serializable {
    public String title = "";
    public boolean isHistory;
    public List<SearchHotEntity> list = new ArrayList<>();

    /**
     * The no-arg constructor leaves the title empty and isHistory false.
     */
    public SearchListData() {
    }

    public SearchListData(String title, boolean isHistory) {
        this.title = title;
        this.isHistory = isHistory;
    }
}
