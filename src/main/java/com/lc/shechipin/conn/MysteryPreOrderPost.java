/*
 * Creates a payment pre-order for a box order by async form POST to order/box_pre_order, carrying
 * the pay channel and device type. The reply is mapped into PreBoxOrderResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPostForm;
import com.lc.shechipin.httpresult.PreBoxOrderResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(value = "/api/v2.0/order/box_pre_order")
public class MysteryPreOrderPost extends BaseAsyPostForm<PreBoxOrderResult> {

    public String box_order_id;
    public String pay_channel;
    public String dev_type;

    public MysteryPreOrderPost(AsyCallBack<PreBoxOrderResult> callBack) {
        super(callBack);
        // Fixed to "android" at construction. The field is public, so a caller can still overwrite
        // it before sending.
        dev_type="android";
    }

    /**
     * The base parser sees the reply first. A mapping exception is printed and produces a null
     * result.
     */
    @Override
    protected PreBoxOrderResult parser(JSONObject object) throws Exception {
        super.parser(object);
        PreBoxOrderResult headClassifyBean = null;
        try {
            headClassifyBean = JsonUtil.parseJsonToBean(object.toString(), PreBoxOrderResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return headClassifyBean;
    }
}
