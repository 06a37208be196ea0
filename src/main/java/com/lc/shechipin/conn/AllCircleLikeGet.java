/*
 * GET for the user's liked circle posts, one page at a time from page 1. parser skips the base
 * parser and maps the JSON to AllCircleLikeResult, returning null if that throws.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.AllCircleLikeResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 收藏-全部圈子
 */
@HttpInlet("/api/v1.0/my/my_like_circle")
public class AllCircleLikeGet extends BaseAsyGet<AllCircleLikeResult> {
    /**
     * Page number, starting at 1.
     */
    public int page = 1;

    public AllCircleLikeGet(AsyCallBack<AllCircleLikeResult> back) {
        super(back);
    }

    @Override
    protected AllCircleLikeResult parser(JSONObject jsonObject) throws Exception {
        try {
            return JsonUtil.parseJsonToBean(jsonObject.toString(), AllCircleLikeResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
