/*
 * Cancels the order named by order_id with an async form POST to order/cancel and maps the reply
 * into a generic BaseDataResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPostForm;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(value = "/api/v1.0/order/cancel")
public class OrderCancelPost extends BaseAsyPostForm<BaseDataResult> {
    public String order_id;

    public OrderCancelPost(AsyCallBack<BaseDataResult> callBack) {
        super(callBack);
    }

    /**
     * Runs the base parser before mapping the reply text. A mapping exception is printed and
     * leaves the returned result null.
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
