/*
 * Paged GET request for the user's lottery orders, filtered by status; the reply is mapped into a
 * LotteryOrderListResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.LotteryOrderListResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v1.0/lottery/order_list")
public class LotteryOrderListGet extends BaseAsyGet<LotteryOrderListResult> {
    public LotteryOrderListGet(AsyCallBack<LotteryOrderListResult> asyCallBack) {
        super(asyCallBack);
    }

    /**
     * page starts at 0 and status at null until the caller sets them.
     */
    public int page;
    public String status;

    /**
     * The base parser goes first and its exceptions propagate; only the bean mapping is caught,
     * printed and reported as null.
     */
    @Override
    protected LotteryOrderListResult parser(JSONObject t) throws Exception {
        super.parser(t);
        try {
            LotteryOrderListResult data = JsonUtil.parseJsonToBean(t.toString(), LotteryOrderListResult.class);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
