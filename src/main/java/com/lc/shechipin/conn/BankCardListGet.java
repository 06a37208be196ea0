/*
 * Asynchronous GET for /api/v2.0/bank_card/list. The AsyCallBack given to the constructor goes to
 * the base class, and the caller sets the status field before use. The parser turns the whole JSON
 * reply into a BankCardListResult through JsonUtil.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.BankCardListResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 银行卡列表
 */
@HttpInlet("/api/v2.0/bank_card/list")
public class BankCardListGet extends BaseAsyGet<BankCardListResult> {


    /**
     * seller卖家，buyer买家
     */
    public String status;
    public BankCardListGet(AsyCallBack<BankCardListResult> back) {
        super(back);
    }

    @Override
    protected BankCardListResult parser(JSONObject t) throws Exception {
        // The base parser runs outside the try, so an exception it throws leaves this method
        // instead of being caught below.
        super.parser(t);
        try {
            return JsonUtil.parseJsonToBean(t.toString(), BankCardListResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
