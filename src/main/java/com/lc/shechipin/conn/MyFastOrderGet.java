/*
 * Lists the member's fast orders by async GET, narrowed by order_type, status and keyword and
 * paged by page. It reuses OrderSellListResult as the shape of the reply.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.OrderSellListResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(value = "/api/v1.0/my/my_fast_order")
public class MyFastOrderGet extends BaseAsyGet<OrderSellListResult> {

    public String order_type;
    public String status;
    public String keyword;
    /**
     * Paging is one-based here, and a new request begins at page 1.
     */
    public int page = 1;

    public MyFastOrderGet(AsyCallBack<OrderSellListResult> callBack) {
        super(callBack);
    }

    /**
     * The base parser sees the reply first. The bean mapping then works on the whole JSON text and
     * gives null if it throws.
     */
    @Override
    protected OrderSellListResult parser(JSONObject object) throws Exception {
        super.parser(object);
        OrderSellListResult headClassifyBean = null;
        try {
            headClassifyBean = JsonUtil.parseJsonToBean(object.toString(), OrderSellListResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return headClassifyBean;
    }
}
