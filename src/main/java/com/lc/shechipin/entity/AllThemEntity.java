/*
 * One post in a list: id, title, time, like and comment counters, the viewer's like flag, author
 * info, cover and files.
 */
package com.lc.shechipin.entity;

import java.util.List;

public class AllThemEntity {

    /**
     * social_id : 108
     * title : 总数
     * create_time : 14:10
     * is_hot_comment : 0
     * like_count : 4
     * comment_count : 3
     * is_like : 0
     */

    public int social_id;
    public String title;
    public String create_time;
    public int is_hot_comment;
    public int like_count;
    public int comment_count;
    /**
     * A numeric flag rather than a boolean; the sample value is 0.
     */
    public int is_like;
    public MemberInfoBean member_info;
    public String cover;
    public List<String> files;

    public static class MemberInfoBean {
        /**
         * member_id : 10016
         * member_rank_flag :
         */

        public int member_id;
        public String nickname;
        public String avatar;
        public String member_rank_flag;
    }
}
