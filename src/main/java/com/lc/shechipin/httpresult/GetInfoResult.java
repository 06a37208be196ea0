/*
 * Holds the member's profile: username, nickname, avatar path, sex and the WeChat binding flag.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;

public class GetInfoResult extends BaseDataResult {

    /**
     * data : {"is_bind_wechat":0,"nickname":"","avatar":"","sex":0}
     */

    public DataBean data;

    public static class DataBean {
        /**
         * is_bind_wechat : 0
         * nickname :
         * avatar :
         * sex : 0
         */

        public String username;
        /**
         * is_bind_wechat and sex are 0 in the sample, and nickname and avatar are empty strings
         * there.
         */
        public int is_bind_wechat;
        public String nickname;
        public String avatar;
        public int sex;

    }
}
