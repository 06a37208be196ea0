/*
 * Places a pre-order paid from store balance by form POST. It sends the order number with a preset
 * channel and device type and reads back a BaseDataResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPostForm;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v2.1/order/pre_order_by_store_balance")
//余额支付
public class PreOrderByStoreBalancePost extends BaseAsyPostForm<BaseDataResult> {

    public PreOrderByStoreBalancePost(AsyCallBack<BaseDataResult> asyCallBack) {
        super(asyCallBack);
    }

    public String order_number;
    /**
     * With both of these preset, a caller need only set order_number.
     */
    public String pay_channel = "5";//支付渠道 5代表余额支付
    public String dev_type = "android";//设备类型，ios、android

    /**
     * Runs the base parser, then maps the whole reply. Any mapping exception is printed and null
     * is returned.
     */
    @Override
    protected BaseDataResult parser(JSONObject t) throws Exception {
        super.parser(t);
        BaseDataResult result = null;
        try {
            result = JsonUtil.parseJsonToBean(t.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
