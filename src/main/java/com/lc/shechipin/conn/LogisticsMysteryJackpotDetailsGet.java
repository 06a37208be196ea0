/*
 * GET request for tracking details of a mystery jackpot order, keyed by jackpot_order_id. It has
 * the same shape as the order and lottery variants, with LogisticsMysteryJackpotDetailsResult as
 * the reply type.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.LogisticsMysteryJackpotDetailsResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v1.0/mystery/express_detail")
public class LogisticsMysteryJackpotDetailsGet extends BaseAsyGet<LogisticsMysteryJackpotDetailsResult> {

    public LogisticsMysteryJackpotDetailsGet(AsyCallBack<LogisticsMysteryJackpotDetailsResult> asyCallBack) {
        super(asyCallBack);
    }

    /**
     * Null until assigned by the caller.
     */
    public String jackpot_order_id;

    /**
     * Exceptions from super.parser reach the caller; those from mapping the reply into the result
     * bean are printed and turned into null.
     */
    @Override
    protected LogisticsMysteryJackpotDetailsResult parser(JSONObject t) throws Exception {
        super.parser(t);

        try {
            LogisticsMysteryJackpotDetailsResult data = JsonUtil.parseJsonToBean(t.toString(), LogisticsMysteryJackpotDetailsResult.class);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
