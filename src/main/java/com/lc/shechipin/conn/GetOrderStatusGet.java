/*
 * Reads an order's status by order_number from the v2.0 order path and maps the reply to
 * GetOrderStatusResult. Unlike GetOrderStatus, it is built on BaseAsyGet and has no price field.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.GetOrderStatusResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v2.0/order/get_order_status")
public class GetOrderStatusGet extends BaseAsyGet<GetOrderStatusResult> {
    public String order_number;

    public GetOrderStatusGet(AsyCallBack<GetOrderStatusResult> callBack) {
        super(callBack);
    }

    /**
     * super.parser is called first and its result is dropped. The full root object is then mapped
     * to GetOrderStatusResult, with null returned when mapping fails.
     */
    @Override
    protected GetOrderStatusResult parser(JSONObject jsonRoot) throws Exception {
        super.parser(jsonRoot);
        try {
            return JsonUtil.parseJsonToBean(jsonRoot.toString(), GetOrderStatusResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
