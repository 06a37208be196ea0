/*
 * Asynchronous GET for /api/v2.0/bank_card/isBind with no fields of its own. The reply is turned
 * back into a string and bound to BankIsBindResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.BankIsBindResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 银行卡是否绑定
 */
@HttpInlet("/api/v2.0/bank_card/isBind")
public class BankIsBindGet extends BaseAsyGet<BankIsBindResult> {



    public BankIsBindGet(AsyCallBack<BankIsBindResult> back) {
        super(back);
    }

    @Override
    protected BankIsBindResult parser(JSONObject t) throws Exception {
        // Its return value is ignored, so only the conversion below decides what this method
        // returns.
        super.parser(t);
        try {
            return JsonUtil.parseJsonToBean(t.toString(), BankIsBindResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
