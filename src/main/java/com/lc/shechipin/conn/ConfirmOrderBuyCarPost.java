/*
 * Describes a POST, not the form variant, to the cart confirm_order endpoint, mapping its reply
 * into an OrderCarInfoResult. It carries cart ids and an address id, and parser runs the base
 * parse before the JsonUtil conversion.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPost;
import com.lc.shechipin.httpresult.OrderCarInfoResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFiltration;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * Unlike the paths starting with /api, this path has no leading slash; the filtration annotation
 * is given an empty array.
 */
@HttpInlet("cart/confirm_order")
@HttpFiltration({})
public class ConfirmOrderBuyCarPost extends BaseAsyPost<OrderCarInfoResult> {
    public String cart_id;//购物车id，多个以逗号分隔
    // The empty-string default means this field is never null unless a caller sets it to null.
    public String member_address_id = "";//会员地址表id

    public ConfirmOrderBuyCarPost(AsyCallBack<OrderCarInfoResult> callBack) {
        super(callBack);
    }

    @Override
    protected OrderCarInfoResult parser(JSONObject t) throws Exception {
        super.parser(t);
        try {
            return JsonUtil.parseJsonToBean(t.toString(), OrderCarInfoResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
