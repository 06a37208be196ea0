/*
 * Top-level comment with its text, id, time, author marker, posting member and a list of
 * ShareCommentChildEntity replies.
 */
package com.lc.shechipin.entity;

import java.util.List;

public class ShareCommentEntity {

    public String comment;
    public int commnet_id;
    public String create_time;
    public int is_author;
    public MemberInfoBean member_info;
    /**
     * No default list is created, so this field is null until it is assigned.
     */
    public List<ShareCommentChildEntity> child;

    public static class MemberInfoBean {

        public int member_id;
        public String avatar;
        public String nickname;
        public String member_rank_flag;
    }

}
