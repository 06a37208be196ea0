/*
 * One collected social post record: collect id, post id, time and a nested summary of the post;
 * isShow and isSelect are local flags that start false.
 */
package com.lc.shechipin.entity;

import java.util.List;

public class MyCollectGoodsItem {
    public int collect_id;
    public int social_id;
    public String create_time;
    public SocialInfoBean social_info;
    public boolean isShow;                // 判断是否显示删除
    public boolean isSelect;

    public static class SocialInfoBean {
        public String title;
        public String cover;
        public String video;
        public List<String> files;
        public int is_hot_comment;
        public int is_putaway;
        public int comment_count;
        public int like_count;
        public String delete_time;
    }
}
