/*
 * Pages through the user's circle posts by GET, optionally filtered by is_putaway. parser maps the
 * raw JSON to HomeRecommendResult without calling the base parser and returns null on error.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.HomeRecommendResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 全部圈子列表
 */
@HttpInlet("/api/v1.0/my/my_circle")
public class AllCircleGet extends BaseAsyGet<HomeRecommendResult> {
    /**
     * Page number, starting at 1.
     */
    public int page = 1;
    /**
     * Putaway filter value, which stays null unless set.
     */
    public String is_putaway;

    public AllCircleGet(AsyCallBack<HomeRecommendResult> back) {
        super(back);
    }

    @Override
    protected HomeRecommendResult parser(JSONObject jsonObject) throws Exception {
        try {
            return JsonUtil.parseJsonToBean(jsonObject.toString(), HomeRecommendResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
