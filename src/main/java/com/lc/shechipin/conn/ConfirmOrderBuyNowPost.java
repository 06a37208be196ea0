/*
 * Describes a POST to the cart common_confirm_order endpoint for a single-item order, mapping the
 * reply into a ConfirmOrderInfoResult. Each of its seven fields is a string with a default, so
 * none starts null. parser runs the base parse first, then converts the whole JSON text.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPost;
import com.lc.shechipin.httpresult.ConfirmOrderInfoResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFiltration;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("cart/common_confirm_order")
@HttpFiltration({})
public class ConfirmOrderBuyNowPost extends BaseAsyPost<ConfirmOrderInfoResult> {
    public String store_id = "";//店铺id
    // Price and quantity are held as strings, so callers must convert numbers to text before
    // assigning them.
    public String price = "";//商品价格
    public String number = "";//购买数量
    public String goods_id = "";//商品id
    public String member_address_id = "";//收货地址id
    public String products_id = "";//商品规格表id
    // Of the seven fields, only order_type starts non-empty, with "1"; the rest start as empty
    // strings.
    public String order_type = "1";//订单类型

    public ConfirmOrderBuyNowPost(AsyCallBack<ConfirmOrderInfoResult> callBack) {
        super(callBack);
    }

    @Override
    protected ConfirmOrderInfoResult parser(JSONObject t) throws Exception {
        super.parser(t);
        try {
            return JsonUtil.parseJsonToBean(t.toString(), ConfirmOrderInfoResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
