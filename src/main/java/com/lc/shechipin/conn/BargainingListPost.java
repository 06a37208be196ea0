/*
 * Extends BaseAsyGet to request /api/v1.0/bargain/index, with page preset to 1. The reply becomes
 * a BargainingListResult through JsonUtil.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.BargainingListResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 砍价活动(砍价活动列表)
 */
@HttpInlet("/api/v1.0/bargain/index")
public class BargainingListPost extends BaseAsyGet<BargainingListResult> {

    /**
     * int，页码	否
     */
    public int page = 1;

    public BargainingListPost(AsyCallBack<BargainingListResult> back) {
        super(back);
    }

    @Override
    protected BargainingListResult parser(JSONObject t) throws Exception {
        super.parser(t);
        try {
            return JsonUtil.parseJsonToBean(t.toString(), BargainingListResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned after the stack trace is printed when JSON-to-bean conversion fails, so
        // anything using the result must allow for null.
        return null;
    }

}
