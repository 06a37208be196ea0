/*
 * POST to /api/v2.0/storeStore/checkRechargeOrder keyed by order_number. The JSON reply is bound
 * to CheckRechargeOrderResult, and a binding failure is printed and gives null.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPost;
import com.lc.shechipin.httpresult.CheckRechargeOrderResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 加盟业务		充值订单回调接口
 */
@HttpInlet("/api/v2.0/storeStore/checkRechargeOrder")
public class CheckRechargeOrderPost extends BaseAsyPost<CheckRechargeOrderResult> {

    public String order_number; //	订单编号


    public CheckRechargeOrderPost(AsyCallBack<CheckRechargeOrderResult> back) {
        super(back);
    }

    @Override
    protected CheckRechargeOrderResult parser(JSONObject t) throws Exception {
        // Runs before and outside the try, so its exceptions propagate out of parser instead of
        // giving null.
        super.parser(t);
        try {
            return JsonUtil.parseJsonToBean(t.toString(), CheckRechargeOrderResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
