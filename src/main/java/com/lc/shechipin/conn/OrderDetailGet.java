/*
 * Fetches one order's details with a GET keyed by order_id and maps the reply onto
 * OrderDetailResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.OrderDetailResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v1.0/my/order_detail")
//取订单详情
public class OrderDetailGet extends BaseAsyGet<OrderDetailResult> {


    public OrderDetailGet(AsyCallBack<OrderDetailResult> asyCallBack) {
        super(asyCallBack);
    }

    /**
     * Starts null; the caller sets it to the order being viewed.
     */
    public String order_id;

    /**
     * Runs the base parser, then maps the whole reply text. On a mapping exception the method
     * returns null.
     */
    @Override
    protected OrderDetailResult parser(JSONObject t) throws Exception {
        super.parser(t);
        OrderDetailResult result = null;
        try {
            result = JsonUtil.parseJsonToBean(t.toString(), OrderDetailResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
