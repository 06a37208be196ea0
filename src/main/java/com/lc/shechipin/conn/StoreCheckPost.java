/*
 * Binds the /api/v2.0/storeStore/check path to BaseAsyGet with a parser that maps the JSON reply
 * onto StoreCheckResult, and declares no fields.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.StoreCheckResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*=================店铺申请检测=====================*/
@HttpInlet("/api/v2.0/storeStore/check")
public class StoreCheckPost extends BaseAsyGet<StoreCheckResult> {

    public StoreCheckPost(AsyCallBack<StoreCheckResult> back) {
        super(back);
    }

    @Override
    protected StoreCheckResult parser(JSONObject t) throws Exception {
        // super.parser runs first and unguarded, so its exceptions reach the caller; only a
        // failure inside JsonUtil is caught, printed and answered with null.
        super.parser(t);

        try {
            return JsonUtil.parseJsonToBean(t.toString(), StoreCheckResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
