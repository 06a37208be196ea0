/*
 * Asks, through the no-token GET base and with no inputs, whether the shop is switched on, and
 * maps the reply onto ShopShowResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyNoTokenGet;
import com.lc.shechipin.httpresult.ShopShowResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v1.0/shopping/switch")
//查询门店开启关闭
public class ShopShowGet extends BaseAsyNoTokenGet<ShopShowResult> {


    public ShopShowGet(AsyCallBack<ShopShowResult> asyCallBack) {
        super(asyCallBack);
    }

    /**
     * Like the other no-token requests here, this does not call the base parser. Mapping errors
     * yield null.
     */
    @Override
    protected ShopShowResult parser(JSONObject t) throws Exception {
        ShopShowResult result = null;
        try {
            result = JsonUtil.parseJsonToBean(t.toString(), ShopShowResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
