/*
 * Binds the /api/v2.1/order/order_address path to BaseAsyGet with is_identify and goods_id fields
 * and a parser that maps the JSON reply onto TakeAddressResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.TakeAddressResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*=================获取自提地址=====================*/
@HttpInlet("/api/v2.1/order/order_address")
public class TakeAddressGet extends BaseAsyGet<TakeAddressResult> {

    /**
     * is_identify defaults to 0 and goods_id to null until the caller sets them.
     */
    public int is_identify;
    public String goods_id;

    public TakeAddressGet(AsyCallBack<TakeAddressResult> back) {
        super(back);
    }

    @Override
    protected TakeAddressResult parser(JSONObject t) throws Exception {
        // super.parser is called outside the try, so only a JsonUtil failure is caught, printed
        // and turned into null.
        super.parser(t);
        try {
            return JsonUtil.parseJsonToBean(t.toString(), TakeAddressResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
