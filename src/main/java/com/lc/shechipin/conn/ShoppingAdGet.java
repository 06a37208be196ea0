/*
 * Fetches shop adverts with a no-token GET that takes no inputs and maps the reply onto
 * ShoppingAdResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyNoTokenGet;
import com.lc.shechipin.httpresult.ShoppingAdResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v1.0/shopping/ad")
//商铺广告
public class ShoppingAdGet extends BaseAsyNoTokenGet<ShoppingAdResult> {


    public ShoppingAdGet(AsyCallBack<ShoppingAdResult> asyCallBack) {
        super(asyCallBack);
    }

    /**
     * There is no base parser call here; the reply text is mapped directly. A failed mapping is
     * printed and returns null.
     */
    @Override
    protected ShoppingAdResult parser(JSONObject t) throws Exception {
        ShoppingAdResult result = null;
        try {
            result = JsonUtil.parseJsonToBean(t.toString(), ShoppingAdResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
