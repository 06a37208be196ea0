/*
 * Holds a QR code image path and a title line for in-person invites, both strings under data.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;

public class InviteFaceToFaceResult extends BaseDataResult {

    /**
     * data : {"qrcode":"/uploads/images/other.png","title":"你的好友姓名正在向你推荐好物"}
     */

    public DataBean data;

    public static class DataBean {
        /**
         * qrcode : /uploads/images/other.png
         * title : 你的好友姓名正在向你推荐好物
         */

        public String qrcode;
        public String title;

    }
}
