/*
 * Fetches recommended goods with no parameters of its own and maps the reply to
 * GoodsRecommendResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.GoodsRecommendResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 推荐
 */
@HttpInlet("/api/v1.0/goods/recommend")
public class GoodsRecommendGet extends BaseAsyGet<GoodsRecommendResult> {

    public GoodsRecommendGet(AsyCallBack<GoodsRecommendResult> callBack) {
        super(callBack);
    }

    /**
     * Unlike the sibling requests, this parser does not call super.parser, so any base-class
     * handling of the root object does not run here. A mapping failure still returns null after
     * printing.
     */
    @Override
    protected GoodsRecommendResult parser(JSONObject jsonRoot) throws Exception {
        try {
            return JsonUtil.parseJsonToBean(jsonRoot.toString(), GoodsRecommendResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
