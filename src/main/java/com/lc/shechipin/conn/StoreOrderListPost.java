/*
 * Pairs the /api/v2.0/storeOrder/list path with paging and audit filter fields and a parser that
 * maps the JSON reply onto StoreOrderListResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPost;
import com.lc.shechipin.httpresult.StoreOrderListResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*=================店铺订单列表=====================*/
@HttpInlet("/api/v2.0/storeOrder/list")
public class StoreOrderListPost extends BaseAsyPost<StoreOrderListResult> {

    /**
     * page starts at 1 rather than the int default of 0.
     */
    public int page = 1;
    /**
     * store_audit holds 0 until it is set, and store_audit_time_start stays null until it is set.
     */
    public int store_audit;
    public String store_audit_time_start;

    public StoreOrderListPost(AsyCallBack<StoreOrderListResult> back) {
        super(back);
    }

    @Override
    protected StoreOrderListResult parser(JSONObject t) throws Exception {
        // Mapping errors are printed and turn into a null return, while an exception from
        // super.parser still propagates.
        super.parser(t);

        try {
            return JsonUtil.parseJsonToBean(t.toString(), StoreOrderListResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
