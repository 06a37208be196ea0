/*
 * Maps a login reply with top-level openid and unionId strings plus a member object in data.
 * There, member_id is a String.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;

public class WechatLoginResult extends BaseDataResult {
    public String openid;
    public String unionId;
    public WXLoginMember data;

    public class WXLoginMember {
        public String member_id;
        public String open_id;
        public String union_id;
        public String nickname;
        public String phone;

    }
}
