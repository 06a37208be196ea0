/*
 * One invite record holding its id and a member's phone, nickname and avatar in a nested
 * Serializable class.
 */
package com.lc.shechipin.entity;

import java.io.Serializable;

public class MyInvitePeopleEntity  implements Serializable {
    public int invite_id;
    public MemberInfoBean member_info;

    public static class MemberInfoBean implements Serializable {
        public String phone;
        public String nickname;
        public String avatar;
    }
}
