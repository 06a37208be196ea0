/*
 * Maps one response whose data gathers banners, brands, activities, classifications, order
 * reminders, a platform_turnover string and a paged recommend block. curtime sits beside data on
 * the outer result. Lists read null and ints read 0 when their keys are absent.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.ActivityOrderRemindBean;
import com.lc.shechipin.entity.BannerItem;
import com.lc.shechipin.entity.ModelHomeEntrance;
import com.lc.shechipin.entity.ShopClassifyEntity;
import com.lc.shechipin.entity.ShopRecommendEntity;

import java.util.List;

public class ShoppingIndexResult extends BaseDataResult {

    public DataBean data;

    public static class DataBean {
        public String platform_turnover;
        public RecommendBean recommend;
        public List<ModelHomeEntrance> brand;
        public List<BannerItem> banner;
        public List<ActivityBean> activity;
        public List<ShopClassifyEntity> classify;
        public List<ActivityOrderRemindBean> order_remind;

        /**
         * RecommendBean repeats the paging counters used by the list results, but nested inside
         * data here.
         */
        public static class RecommendBean {
            public int current_page;
            public int per_page;
            public int total;
            public int last_page;
            public List<ShopRecommendEntity> data;
        }

        public static class ActivityBean {

            /**
             * classify_id is a String, while the activity's own id is an int.
             */
            public String classify_id;
            public String file;
            public int id;
            public String title;
        }
    }

    /**
     * curtime is a long held on the outer result, outside data.
     */
    public long curtime;
}
