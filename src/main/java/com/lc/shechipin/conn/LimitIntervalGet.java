/*
 * Parameterless GET request for limit intervals; the reply is mapped directly into a
 * LimitIntervalResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.LimitIntervalResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v1.0/limit/interval")
public class LimitIntervalGet extends BaseAsyGet<LimitIntervalResult> {
    public LimitIntervalGet(AsyCallBack<LimitIntervalResult> asyCallBack) {
        super(asyCallBack);
    }

    /**
     * super.parser is not called, so nothing runs before the mapping, and any Exception from
     * toString or JsonUtil ends as a printed stack trace and a null result.
     */
    @Override
    protected LimitIntervalResult parser(JSONObject t) throws Exception {
        try {
            LimitIntervalResult data = JsonUtil.parseJsonToBean(t.toString(), LimitIntervalResult.class);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
