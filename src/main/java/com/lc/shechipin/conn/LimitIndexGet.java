/*
 * Paged GET request for the limit index, narrowed by interval_id, whose parser maps the reply
 * straight into a LimitIndexResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.LimitIndexResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v1.0/limit/index")
public class LimitIndexGet extends BaseAsyGet<LimitIndexResult> {
    public LimitIndexGet(AsyCallBack<LimitIndexResult> asyCallBack) {
        super(asyCallBack);
    }

    /**
     * page defaults to 0 and interval_id to null until the caller sets them.
     */
    public int page;
    public String interval_id;

    /**
     * Unlike most parsers here, this one skips super.parser, so only the bean mapping runs; any
     * Exception from it is printed and gives null.
     */
    @Override
    protected LimitIndexResult parser(JSONObject t) throws Exception {
        try {
            LimitIndexResult data = JsonUtil.parseJsonToBean(t.toString(), LimitIndexResult.class);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
