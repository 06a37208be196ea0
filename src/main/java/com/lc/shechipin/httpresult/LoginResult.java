/*
 * Holds the login reply: the server time curtime as an int, and under data the member id, phone
 * and nickname; member_id is 63 in the sample.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;

public class LoginResult extends BaseDataResult {

    /**
     * curtime : 1502777168
     * data : {"member_id":63}
     */

    public int curtime;
    public DataBean data;

    public static class DataBean {
        /**
         * member_id : 63
         */

        public int member_id;
        public String phone;
        public String nickname;

    }
}
