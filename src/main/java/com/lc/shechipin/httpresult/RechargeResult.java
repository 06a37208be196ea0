/*
 * Maps a reply with two top-level lists: list1 holds RechargeMoney options and list2 holds
 * strings.
 */
package com.lc.shechipin.httpresult;

import com.lc.shechipin.base.BaseDataResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RechargeResult extends BaseDataResult {


    /**
     * Both lists start as empty ArrayLists, so a freshly built instance reads as empty rather than
     * null.
     */
    public List<RechargeMoney> list1 = new ArrayList<>();
    public List<String> list2 = new ArrayList<>();

    public class RechargeMoney implements Serializable {
        public String recharge_id;
        public String money;//充值金额
        public String award_money;//奖励金额
        public String file;//图片
        public int position;
    }

}
