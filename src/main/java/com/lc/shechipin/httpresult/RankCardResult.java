/*
 * Maps a reply with two top-level objects, result and now, instead of data. Both are non-static
 * inner classes, and growth_value and usable_money are Strings.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;

public class RankCardResult extends BaseDataResult {

    public ResultData result;
    public NowData now;

    public class ResultData{
        public String nickname;
        public String growth_value;
        public String usable_money;
        public String card_number;
        public int pay_state;
    }

    public class NowData{
        public String rank_name;//会员等级
        public String mark;
    }
}
