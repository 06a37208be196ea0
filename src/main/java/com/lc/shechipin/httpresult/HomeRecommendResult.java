/*
 * Holds one page of recommended posts as AllThemEntity rows with page counters. It has the same
 * shape as HomeAttentionResult, so both can feed code written for that one row type.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.AllThemEntity;

import java.util.List;

public class HomeRecommendResult extends BaseDataResult{

    /**
     * data : {"per_page":10,"current_page":1,"last_page":1,"total":1,"data":[{"id":"1","username":"哈哈哈哈","content":"专业师团队官方直接销售保养可放心维修,让你没有任何后顾之忧！我们为你带来的是品牌化的 LV工作我们为你带来的是品牌化的 LV工作环境、LV维修级的配件、对精钢表沿、夜光颗粒、破 壳器、连手表表带、表天、三角牙、表钟等的严格检查、定位与固定，更换密封圈或进行抽真空、 下尾蚕沙、机芯自动上劲挡位部件调试、表带保养、皮带保养、转法系列钢带的保养、皮带的保养、宝玑钢带保养等等。","img":"/uploads/images/other.png","date":"2017-08-02 16:24:03","user_avatar":"/uploads/images/avatar/20170814lv.png","store_avatar":"/uploads/images/avatar/20170814lv.png","zan_num":10,"store_name":"哆啦点点我我","is_zan":false,"previous_store_id":"1","store_quality":"1","store_is_super":"1","physical_num":"10","super_num":"10","comment_num":"10"}]}
     */


    public DataBeanX data;

    /**
     * The sample content is a long free-text string, and date is a formatted time string rather
     * than a timestamp; image fields are relative paths, such as /uploads/images/other.png.
     */
    public static class DataBeanX {
        /**
         * per_page : 10
         * current_page : 1
         * last_page : 1
         * total : 1
         * data : [{"id":"1","username":"哈哈哈哈","content":"专业师团队官方直接销售保养可放心维修,让你没有任何后顾之忧！我们为你带来的是品牌化的 LV工作我们为你带来的是品牌化的 LV工作环境、LV维修级的配件、对精钢表沿、夜光颗粒、破 壳器、连手表表带、表天、三角牙、表钟等的严格检查、定位与固定，更换密封圈或进行抽真空、 下尾蚕沙、机芯自动上劲挡位部件调试、表带保养、皮带保养、转法系列钢带的保养、皮带的保养、宝玑钢带保养等等。","img":"/uploads/images/other.png","date":"2017-08-02 16:24:03","user_avatar":"/uploads/images/avatar/20170814lv.png","store_avatar":"/uploads/images/avatar/20170814lv.png","zan_num":10,"store_name":"哆啦点点我我","is_zan":false,"previous_store_id":"1","store_quality":"1","store_is_super":"1","physical_num":"10","super_num":"10","comment_num":"10"}]
         */

        public int per_page;
        /**
         * With per_page 10 and total 1, the single sample row fits on page 1, which is also
         * last_page.
         */
        public int current_page;
        public int last_page;
        public int total;
        /**
         * Rows mix a numeric zan_num and a boolean is_zan with string counts such as comment_num
         * "10", matching the AllThemEntity rows in HomeAttentionResult.
         */
        public List<AllThemEntity> data;

    }
}
