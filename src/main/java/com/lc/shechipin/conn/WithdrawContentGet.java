/*
 * Binds the /api/v1.0/my/withdraw_content path to BaseAsyGet with a parser that builds a
 * WithdrawContentResult from the JSON reply, and declares no fields.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.WithdrawContentResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

// 立刻提现-包括支付宝和银行卡
@HttpInlet("/api/v1.0/my/withdraw_content")
public class WithdrawContentGet extends BaseAsyGet<WithdrawContentResult> {

    public WithdrawContentGet(AsyCallBack<WithdrawContentResult> back) {
        super(back);
    }

    @Override
    protected WithdrawContentResult parser(JSONObject t) throws Exception {
        // Only the mapping step is caught; on failure the trace is printed and the method returns
        // null.
        super.parser(t);
        try {
            return JsonUtil.parseJsonToBean(t.toString(), WithdrawContentResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
