/*
 * GET for /api/v1.0/bargain/view keyed by cut_id. The reply text is handed to JsonUtil and
 * returned as a BargainViewResult, or as null if that conversion throws.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.BargainViewResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 看详情
 */
@HttpInlet("/api/v1.0/bargain/view")
public class BargainViewGet extends BaseAsyGet<BargainViewResult> {

    public String cut_id;


    public BargainViewGet(AsyCallBack<BargainViewResult> back) {
        super(back);
    }

    @Override
    protected BargainViewResult parser(JSONObject t) throws Exception {
        // Called before conversion and outside the try, so exceptions from it propagate out of
        // parser.
        super.parser(t);
        try {
            return JsonUtil.parseJsonToBean(t.toString(), BargainViewResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
