/*
 * Pairs the /api/v2.0/storeStore/recharge path with a total_fee amount kept as a String and a
 * parser that maps the JSON reply onto StoreRechargeResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPost;
import com.lc.shechipin.httpresult.StoreRechargeResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*=================店铺充值=====================*/
@HttpInlet("/api/v2.0/storeStore/recharge")
public class StoreRechargePost extends BaseAsyPost<StoreRechargeResult> {

    /**
     * The amount is plain text with no numeric check here, and it is null until assigned.
     */
    public String total_fee;

    public StoreRechargePost(AsyCallBack<StoreRechargeResult> back) {
        super(back);
    }

    @Override
    protected StoreRechargeResult parser(JSONObject t) throws Exception {
        // Only the JsonUtil step is guarded; on failure the trace is printed and null is returned.
        super.parser(t);

        try {
            return JsonUtil.parseJsonToBean(t.toString(), StoreRechargeResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
