/*
 * Maps a response whose data is a single record: id, title, file and an int status.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;

public class ShoppingAdResult extends BaseDataResult {
    public DataBean data;

    public static class DataBean {
        public int id;
        public String title;
        public String file;
        public int status;
    }
}
