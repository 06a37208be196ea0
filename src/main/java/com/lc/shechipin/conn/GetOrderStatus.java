/*
 * Queries an order's state by number and price on the BaseAsyPost base, and maps the reply to
 * OrderPaySatusResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPost;
import com.lc.shechipin.httpresult.OrderPaySatusResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("order/getOrderState")
public class GetOrderStatus extends BaseAsyPost<OrderPaySatusResult> {

    public String number;//订单号

    public String price;   //支付

    /**
     * Defaults to "1" for every new instance, so callers that need another value must reassign it.
     */
    public String type = "1";

    public GetOrderStatus(AsyCallBack<OrderPaySatusResult> callBack) {
        super(callBack);
    }

    /**
     * Base parsing runs before the guarded mapping. A mapping exception is printed and swallowed,
     * and null comes back.
     */
    @Override
    protected OrderPaySatusResult parser(JSONObject jsonRoot) throws Exception {
        super.parser(jsonRoot);
        try {
            return JsonUtil.parseJsonToBean(jsonRoot.toString(), OrderPaySatusResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
