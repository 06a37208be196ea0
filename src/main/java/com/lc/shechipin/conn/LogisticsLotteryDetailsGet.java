/*
 * GET request for tracking details of a lottery prize order, keyed by lottery_order_id. It follows
 * the order variant but parses the reply into LogisticsLotteryDetailsResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.LogisticsLotteryDetailsResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v1.0/lottery/express_detail")
public class LogisticsLotteryDetailsGet extends BaseAsyGet<LogisticsLotteryDetailsResult> {

    public LogisticsLotteryDetailsGet(AsyCallBack<LogisticsLotteryDetailsResult> asyCallBack) {
        super(asyCallBack);
    }

    /**
     * Null until the caller sets it.
     */
    public String lottery_order_id;

    /**
     * super.parser runs unguarded before the mapping; a JsonUtil failure is printed and produces
     * null rather than an exception.
     */
    @Override
    protected LogisticsLotteryDetailsResult parser(JSONObject t) throws Exception {
        super.parser(t);

        try {
            LogisticsLotteryDetailsResult data = JsonUtil.parseJsonToBean(t.toString(), LogisticsLotteryDetailsResult.class);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
