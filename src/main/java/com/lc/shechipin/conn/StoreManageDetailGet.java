/*
 * Binds the /api/v2.0/storeStore/detail path to BaseAsyGet with a parser that builds a
 * StoreManageDetailResult from the JSON reply, and takes no fields.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.StoreManageDetailResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*=================店铺管理获取店铺信息=====================*/
@HttpInlet("/api/v2.0/storeStore/detail")
public class StoreManageDetailGet extends BaseAsyGet<StoreManageDetailResult> {

    public StoreManageDetailGet(AsyCallBack<StoreManageDetailResult> back) {
        super(back);
    }

    @Override
    protected StoreManageDetailResult parser(JSONObject t) throws Exception {
        // Any exception raised while JsonUtil maps the text is printed, and the method then
        // returns null rather than a result object.
        super.parser(t);

        try {
            return JsonUtil.parseJsonToBean(t.toString(), StoreManageDetailResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
