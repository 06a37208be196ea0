/*
 * Asynchronous GET for /api/v2.0/bank_card/bank_code_list that has no fields the caller sets. It
 * maps the JSON reply onto BankCodeListResult through JsonUtil.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.BankCodeListResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 银行代码列表
 */
@HttpInlet("/api/v2.0/bank_card/bank_code_list")
public class BankCodeListGet extends BaseAsyGet<BankCodeListResult> {


    public BankCodeListGet(AsyCallBack<BankCodeListResult> back) {
        super(back);
    }

    @Override
    protected BankCodeListResult parser(JSONObject t) throws Exception {
        super.parser(t);
        try {
            return JsonUtil.parseJsonToBean(t.toString(), BankCodeListResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This line is reached only when bean conversion throws: the stack trace is printed and
        // null becomes the parsed result.
        return null;
    }

}
