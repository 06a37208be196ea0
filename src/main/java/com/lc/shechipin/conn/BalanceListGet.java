/*
 * Fetches coin mining records by GET with no request fields. parser runs the base parser, then
 * maps to BalanceListResult and returns null if mapping throws.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.BalanceListResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 猫币中心-挖矿记录
 */
@HttpInlet("/api/v2.1/my/balance_list")
public class BalanceListGet extends BaseAsyGet<BalanceListResult> {

    public BalanceListGet(AsyCallBack<BalanceListResult> back) {
        super(back);
    }

    @Override
    protected BalanceListResult parser(JSONObject jsonObject) throws Exception {
        // Base parsing runs before the bean mapping, and only the mapping is guarded by the try.
        super.parser(jsonObject);
        try {
            return JsonUtil.parseJsonToBean(jsonObject.toString(), BalanceListResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
