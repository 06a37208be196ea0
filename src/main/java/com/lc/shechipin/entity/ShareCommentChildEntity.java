/*
 * Reply to a comment, holding its text, id, time and author marker, the member who posted it and
 * the member it replies to.
 */
package com.lc.shechipin.entity;

public class ShareCommentChildEntity {

    public String comment;
    public int commnet_id;
    public String create_time;
    public int is_author;
    public MemberInfoBeanX member_info;
    public ReplierInfoBean replier_info;

    public static class MemberInfoBeanX {

        public int member_id;
        public String avatar;
        public String nickname;
        public String member_rank_flag;
    }

    /**
     * Holds the member being replied to, and unlike MemberInfoBeanX it has no rank flag.
     */
    public static class ReplierInfoBean {

        public int member_id;
        public String avatar;
        public String nickname;
    }
}
