/*
 * GET request for an order's express tracking details, keyed by order_id; the parser maps the
 * reply into a LogisticsDetailsResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.LogisticsDetailsResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v1.0/order/express_detail")
public class LogisticsDetailsGet extends BaseAsyGet<LogisticsDetailsResult> {

    public LogisticsDetailsGet(AsyCallBack<LogisticsDetailsResult> asyCallBack) {
        super(asyCallBack);
    }

    /**
     * Null until the caller assigns it.
     */
    public String order_id;

    /**
     * The base parser handles the JSON first and can throw through; only the bean mapping is
     * guarded, returning null on failure.
     */
    @Override
    protected LogisticsDetailsResult parser(JSONObject t) throws Exception {
        super.parser(t);

        try {
            LogisticsDetailsResult data = JsonUtil.parseJsonToBean(t.toString(), LogisticsDetailsResult.class);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
