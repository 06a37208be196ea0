/*
 * Requests gift cards for a given scene through a GET and maps the reply onto OrderGiftCardResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.OrderGiftCardResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v1.0/order/order_gift_card")
//礼品卡
public class OrderGiftCardGet extends BaseAsyGet<OrderGiftCardResult> {


    public OrderGiftCardGet(AsyCallBack<OrderGiftCardResult> asyCallBack) {
        super(asyCallBack);
    }

    /**
     * Both fields are strings, so the numeric scene code and amount are passed as text, for
     * example type "2" with price "5".
     */
    public String type;//场景，1：新用户注册，2：消费返体验卡，3：消费金额返礼品卡，4：会员卡礼品卡，5：月月好券，6：季度好礼
    public String price;//金额：场景为2时，必填返回对应金额的礼品卡；1-9单位：元

    /**
     * Runs the base parser first, then maps the full reply. A failure is printed and gives null.
     */
    @Override
    protected OrderGiftCardResult parser(JSONObject t) throws Exception {
        super.parser(t);
        OrderGiftCardResult result = null;
        try {
            result = JsonUtil.parseJsonToBean(t.toString(), OrderGiftCardResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
