/*
 * GET request for the recommended circle feed. The caller sets the paging field, and the parser
 * maps the whole JSON reply onto a HomeRecommendResult bean.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.HomeRecommendResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v1.0/circle/recommend")
public class HomeRecommendGet extends BaseAsyGet<HomeRecommendResult> {

    /**
     * Public and mutable, so the caller picks the page before each call; it stays 1 until changed.
     */
    public int page = 1;

    public HomeRecommendGet(AsyCallBack<HomeRecommendResult> asyCallBack) {
        super(asyCallBack);
    }

    /**
     * super.parser runs outside the try, so any exception it throws reaches the caller, while a
     * failed bean mapping is only printed and yields null.
     */
    @Override
    protected HomeRecommendResult parser(JSONObject t) throws Exception {
        super.parser(t);
        try {
            HomeRecommendResult data = JsonUtil.parseJsonToBean(t.toString(), HomeRecommendResult.class);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
