/*
 * Holds invite info: card and success_invite counts as ints, explanatory text, the invite code,
 * and the share image path and title.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;

public class InviteGiftResult extends BaseDataResult {


    /**
     * data : {"card":1,"explain":"说明","invite_code":"LZX1234","invite_share_file":"/uploads/images/other.png","invite_share_title":"分享标题卡卡卡卡卡","success_invite":1}
     */

    public DataBean data;

    /**
     * All six fields sit flat under data; the sample gives card 1 and success_invite 1, and
     * invite_code is a string.
     */
    public static class DataBean {
        /**
         * card : 1
         * explain : 说明
         * invite_code : LZX1234
         * invite_share_file : /uploads/images/other.png
         * invite_share_title : 分享标题卡卡卡卡卡
         * success_invite : 1
         */

        public int card;
        public String explain;
        public String invite_code;
        public String invite_share_file;
        public String invite_share_title;
        public int success_invite;

    }
}
