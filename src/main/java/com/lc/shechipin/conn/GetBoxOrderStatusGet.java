/*
 * Looks up a box order's status by box_order_id through the v2.0 path in @HttpInlet and maps the
 * reply to GetOrderBoxStatusResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.GetOrderBoxStatusResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v2.0/order/get_box_order_status")
public class GetBoxOrderStatusGet extends BaseAsyGet<GetOrderBoxStatusResult> {
    public String box_order_id;

    public GetBoxOrderStatusGet(AsyCallBack<GetOrderBoxStatusResult> callBack) {
        super(callBack);
    }

    /**
     * A failed mapping is printed and gives null rather than throwing. Exceptions from
     * super.parser are not caught here.
     */
    @Override
    protected GetOrderBoxStatusResult parser(JSONObject jsonRoot) throws Exception {
        super.parser(jsonRoot);
        try {
            return JsonUtil.parseJsonToBean(jsonRoot.toString(), GetOrderBoxStatusResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
