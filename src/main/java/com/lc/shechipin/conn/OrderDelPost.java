/*
 * Deletes one order by a form POST of order_id and reads the reply as a generic BaseDataResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPostForm;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v1.0/order/del")
//订单删除
public class OrderDelPost extends BaseAsyPostForm<BaseDataResult> {


    public OrderDelPost(AsyCallBack<BaseDataResult> asyCallBack) {
        super(asyCallBack);
    }

    public String order_id;

    /**
     * The base parser runs before mapping. A reply that cannot be mapped yields null, with the
     * stack trace printed rather than rethrown.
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
