/*
 * Adds one data record holding post fields, author info, a page of comments, file strings and
 * related goods.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.AddShareDetailGoodsEntity;
import com.lc.shechipin.entity.ShareCommentEntity;

import java.util.List;

public class CircleDetailResult extends BaseDataResult {


    public DataBeanX data;

    public static class DataBeanX {
        public int social_id;
        public String title;
        public String content;
        public String cover;
        /**
         * is_like and is_collect are ints rather than booleans, in the same form as is_attention
         * below.
         */
        public int is_like;
        public int like_count;
        public int is_collect;
        public String create_time;
        public String video;
        public MemberInfoBeanXX member_info;
        public int comment_count;
        public int is_attention;//是否关注 1是 0否
        public CommentInfoBean comment_info;
        public List<String> files;
        public List<AddShareDetailGoodsEntity> relation_goods;




        /**
         * Author fields for the post; member_rank_flag is a String, not an int.
         */
        public static class MemberInfoBeanXX {
            public int member_id;
            public String nickname;
            public String avatar;
            public String member_rank_flag;
        }

        /**
         * A page of ShareCommentEntity items; the outer comment_count is a separate field, and
         * nothing keeps it equal to total here.
         */
        public static class CommentInfoBean {
            public int current_page;
            public int total;
            public int per_page;
            public int last_page;
            public List<ShareCommentEntity> data;


        }
    }
}
