/*
 * Describes a GET to the order confirm_info endpoint, mapping its reply into a ConfirmInfoResult.
 * goods_id is its one field and starts null; parser calls the base parse before converting the
 * whole object.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.ConfirmInfoResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v1.0/order/confirm_info")
public class ConfirmInfoGet extends BaseAsyGet<ConfirmInfoResult> {

    public String goods_id;

    public ConfirmInfoGet(AsyCallBack<ConfirmInfoResult> callBack) {
        super(callBack);
    }

    @Override
    protected ConfirmInfoResult parser(JSONObject t) throws Exception {
        super.parser(t);
        try {
            return JsonUtil.parseJsonToBean(t.toString(), ConfirmInfoResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
