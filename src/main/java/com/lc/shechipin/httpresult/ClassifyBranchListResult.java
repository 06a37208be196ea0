/*
 * Adds an int curtime and a list of groups, each an initials String with its ListBean entries.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;

import java.util.List;

public class ClassifyBranchListResult extends BaseDataResult {


    public int curtime;

    public List<DataBean> data;

    public static class DataBean {
        public String initials;

        public List<ListBean> list;

        /**
         * Each entry stores brand_first_char apart from its group's initials, and nothing here
         * checks that they agree.
         */
        public static class ListBean {
            public int id;
            public String brand_name;
            public String brand_logo;
            public String brand_first_char;

        }
    }
}
