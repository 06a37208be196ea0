/*
 * Requests a pre-order for payment by form POST, sending open_id, order number, channel and device
 * type, and maps the reply onto PreOrderResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPostForm;
import com.lc.shechipin.httpresult.PreOrderResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v2.1/order/pre_order")
//预下单接口
public class PreOrderPost extends BaseAsyPostForm<PreOrderResult> {


    public PreOrderPost(AsyCallBack<PreOrderResult> asyCallBack) {
        super(asyCallBack);
    }

    public String open_id;//用户的openid
    public String order_number;//订单号
    /**
     * Unlike the balance variant, this has no default channel, so it stays null unless the caller
     * picks one.
     */
    public String pay_channel;//支付渠道
    public String dev_type = "android";//设备类型，ios、android

    /**
     * Runs the base parser, then the mapping. A failure prints its trace and yields null.
     */
    @Override
    protected PreOrderResult parser(JSONObject t) throws Exception {
        super.parser(t);
        PreOrderResult result = null;
        try {
            result = JsonUtil.parseJsonToBean(t.toString(), PreOrderResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
