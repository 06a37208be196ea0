/*
 * Holds one page of posts from followed accounts as AllThemEntity rows, the same row type
 * HomeRecommendResult uses, with per_page, current_page, last_page and total beside them.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.AllThemEntity;

import java.util.List;

public class HomeAttentionResult extends BaseDataResult {

    /**
     * data : {"per_page":10,"current_page":1,"last_page":1,"total":1,"data":[{"id":"1","username":"哈哈哈哈","content":"评论评论评论","img":"/uploads/images/other.png","date":"2017-08-02 16:24:03","user_avatar":"/uploads/images/avatar/20170814lv.png","store_avatar":"/uploads/images/avatar/20170814lv.png","zan_num":10,"store_name":"哒哒哒哒的店铺","is_zan":false,"previous_store_id":"1","store_quality":"1","store_is_super":"1","physical_num":"10","super_num":"10","comment_num":"10"}]}
     */

    public DataBeanX data;

    /**
     * Sample rows mix value types: zan_num is a number and is_zan a boolean, while physical_num,
     * super_num and comment_num arrive as strings, so code that reads them must expect these
     * forms.
     */
    public static class DataBeanX {
        /**
         * per_page : 10
         * current_page : 1
         * last_page : 1
         * total : 1
         * data : [{"id":"1","username":"哈哈哈哈","content":"评论评论评论","img":"/uploads/images/other.png","date":"2017-08-02 16:24:03","user_avatar":"/uploads/images/avatar/20170814lv.png","store_avatar":"/uploads/images/avatar/20170814lv.png","zan_num":10,"store_name":"哒哒哒哒的店铺","is_zan":false,"previous_store_id":"1","store_quality":"1","store_is_super":"1","physical_num":"10","super_num":"10","comment_num":"10"}]
         */

        public int per_page;
        public int current_page;
        public int last_page;
        public int total;
        /**
         * Image fields (img, user_avatar, store_avatar) are relative paths, and date is a
         * formatted string such as "2017-08-02 16:24:03".
         */
        public List<AllThemEntity> data;

    }
}
