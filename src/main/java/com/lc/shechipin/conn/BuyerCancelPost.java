/*
 * Form POST to /api/v1.0/order/buyer_cancel carrying order_id. The reply is parsed into
 * BaseDataResult, and null is returned when that parsing throws.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPostForm;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v1.0/order/buyer_cancel")
public class BuyerCancelPost extends BaseAsyPostForm<BaseDataResult> {


    /**
     * It has no default and stays null if the caller never assigns it.
     */
    public String order_id;


    public BuyerCancelPost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }

    @Override
    protected BaseDataResult parser(JSONObject t) throws Exception {
        super.parser(t);
        try {
            return JsonUtil.parseJsonToBean(t.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
