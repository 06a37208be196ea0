/*
 * Extends BaseDataResult with one public data object holding three image strings and a limit
 * section, with no getters.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.entity.LimitIndexEntity;
import com.lc.shechipin.entity.SecondKillEntity;

import java.util.List;

public class ActivityIndexResult extends BaseDataResult {

    public DataBean data;

    public static class DataBean {
        /**
         * 抽奖图标
         */
        public String lottery_img;
        /**
         * 神秘盒子图标
         */
        public String mystery_img;
        /**
         * 砍价图标
         */
        public String bargain_img;

        public LimitBean limit;

        /**
         * Holds two independent lists, SecondKillEntity times and LimitIndexEntity items; nothing
         * here links an item to a time or compares their lengths.
         */
        public static class LimitBean {
            public List<SecondKillEntity> time;

            public List<LimitIndexEntity> list;
        }
    }

}
