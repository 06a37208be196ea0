/*
 * Answers a cancellation request on an order by async form POST to order/cancel_operate, sending
 * the agree flag, the order id and a reason. The reply becomes BaseDataResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPostForm;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(value = "/api/v2.0/order/cancel_operate")
public class OrderCancelOperatePost extends BaseAsyPostForm<BaseDataResult> {
    public String is_agree;
    public String order_id;
    public String reason;

    public OrderCancelOperatePost(AsyCallBack<BaseDataResult> callBack) {
        super(callBack);
    }

    /**
     * The base parser runs first, then JsonUtil maps the whole reply text. If the mapping throws,
     * the trace is printed and null is returned.
     */
    @Override
    protected BaseDataResult parser(JSONObject object) throws Exception {
        super.parser(object);
        BaseDataResult baseDataResult = null;
        try {
            baseDataResult = JsonUtil.parseJsonToBean(object.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseDataResult;
    }
}
