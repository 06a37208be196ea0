/*
 * Confirms receipt of the jackpot order named by jackpot_order_id with an async form POST. The
 * reply is mapped into a generic BaseDataResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPostForm;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(value = "/api/v1.0/mystery/confirm_receipt")
public class MysteryConfirmReceiptPost extends BaseAsyPostForm<BaseDataResult> {

    public String jackpot_order_id;

    public MysteryConfirmReceiptPost(AsyCallBack<BaseDataResult> callBack) {
        super(callBack);
    }

    /**
     * Calls the base parser first, then maps the whole JSON text. A mapping failure is printed and
     * leaves the returned result null.
     */
    @Override
    protected BaseDataResult parser(JSONObject object) throws Exception {
        super.parser(object);
        BaseDataResult baseDataResult = null;
        try {
            baseDataResult = JsonUtil.parseJsonToBean(object.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseDataResult;
    }
}
