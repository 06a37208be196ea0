/*
 * Pairs the /api/v2.0/storeOrder/audit path with an order_id and an audit code, both held as
 * strings, and a parser that maps the JSON reply onto BaseDataResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPostForm;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*=================店铺订单审核处理=====================*/
@HttpInlet("/api/v2.0/storeOrder/audit")
public class StoreOrderAuditPost extends BaseAsyPostForm<BaseDataResult> {

    /**
     * 订单id
     */
    public String order_id;
    /**
     * 1：审核同意， 2：审核拒绝
     */
    public String audit;

    public StoreOrderAuditPost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }

    @Override
    protected BaseDataResult parser(JSONObject t) throws Exception {
        // Exceptions from super.parser are not caught here; a failure while mapping the reply is
        // printed and yields null, so callers of parser can receive null.
        super.parser(t);

        try {
            return JsonUtil.parseJsonToBean(t.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
