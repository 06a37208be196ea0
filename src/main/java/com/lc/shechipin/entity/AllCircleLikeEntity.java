/*
 * One entry from a list of likes: the like's id and time, the id of the liked post, and a nested
 * summary of that post with its author.
 */
package com.lc.shechipin.entity;

import java.util.List;

public class AllCircleLikeEntity {


    /**
     * like_id : 4559
     * create_time : 11:42
     * social_id : 110
     */

    public int like_id;
    public String create_time;
    /**
     * Absent from the sample. It carries the post's title, counters, media and author.
     */
    public SocialInfoBean social_info;
    public int social_id;

    public static class SocialInfoBean {
        /**
         * title : 好图片呀
         * is_hot_comment : 0
         * like_count : 0
         * comment_count : 3
         * video :
         * is_putaway : 1
         * delete_time : null
         */

        public String cover;
        public String title;
        public int is_hot_comment;
        public int like_count;
        public int comment_count;
        public MemberInfoBean member_info;
        public String video;
        public int is_putaway;
        /**
         * Kept as String because the sample value is null, which a primitive field could not hold.
         */
        public String delete_time;
        /**
         * Holds the file entries of the post, alongside cover and video.
         */
        public List<String> files;

        public static class MemberInfoBean {
            /**
             * member_id : 10046
             * member_rank_flag :
             */

            public int member_id;
            public String nickname;
            public String avatar;
            public String member_rank_flag;
        }
    }
}
