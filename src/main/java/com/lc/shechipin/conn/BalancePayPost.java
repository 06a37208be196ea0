/*
 * Pays an order from the coin balance through a form post. out_trade_no defaults to empty,
 * case_pay_type defaults to "1", and pay_password is left null for the caller to set. parser keeps
 * the server message in TOAST before mapping to BalancePayResult and returns null on failure.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPostForm;
import com.lc.shechipin.httpresult.BalancePayResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 猫币支付
 */
@HttpInlet("balance/exec")
public class BalancePayPost extends BaseAsyPostForm<BalancePayResult> {
    public String out_trade_no="";
    public String case_pay_type ="1";
    public String pay_password;
    public BalancePayPost(AsyCallBack<BalancePayResult> back) {
        super(back);
    }


    @Override
    protected BalancePayResult parser(JSONObject jsonObject) throws Exception {
        super.parser(jsonObject);
        // Stored ahead of mapping, so the message survives even when the result is null.
        TOAST = jsonObject.optString("message");
        try {
            return JsonUtil.parseJsonToBean(jsonObject.toString(), BalancePayResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
