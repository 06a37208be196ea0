/*
 * Posts a recharge type to the pay recharge path and maps the reply onto RechargeTypeResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPost;
import com.lc.shechipin.httpresult.RechargeTypeResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("pay/recharge")
public class PayTypePost extends BaseAsyPost<RechargeTypeResult> {
    public PayTypePost(AsyCallBack<RechargeTypeResult> paramAsyCallBack) {
        super(paramAsyCallBack);
    }

    /**
     * Kept as a string, so each listed code goes out as text such as "1".
     */
    public String type;//pay 支付0推荐人赞助费 1会员卡消费保证金 2会员卡升级保证金 3专卖店消费保证金

    /**
     * Runs the base parser before mapping. A reply that cannot be mapped gives null, with the
     * trace printed.
     */
    @Override
    protected RechargeTypeResult parser(JSONObject t) throws Exception {
        super.parser(t);
        RechargeTypeResult result = null;
        try {
            result = JsonUtil.parseJsonToBean(t.toString(), RechargeTypeResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
