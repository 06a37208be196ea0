/*
 * Maps an upload reply whose data holds a url string and a view_url string.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;

public class UploadResult extends BaseDataResult {


    public DataBean data;

    public static class DataBean {

        public String url;
        public String view_url;
    }
}
