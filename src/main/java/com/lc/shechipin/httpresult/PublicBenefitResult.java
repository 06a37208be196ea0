/*
 * Maps a response whose data holds one title string and one content string.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;

public class PublicBenefitResult extends BaseDataResult {
    public DataBean data;

    public static class DataBean {
        public String title;
        public String content;
    }
}
