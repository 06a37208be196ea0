/*
 * Lists jackpot orders by async GET, filtered by status and paged by page, and maps each reply
 * into MysteryJackpotOrderResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.MysteryJackpotOrderResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(value = "/api/v1.0/mystery/jackpot_order_list")
public class MysteryJackpotOrderGet extends BaseAsyGet<MysteryJackpotOrderResult> {

    public String status;
    /**
     * Has no initializer, so it holds 0 until the caller sets it, unlike the request classes that
     * start their page at 1.
     */
    public int page;

    public MysteryJackpotOrderGet(AsyCallBack<MysteryJackpotOrderResult> callBack) {
        super(callBack);
    }

    /**
     * Runs the base parser, then maps the reply text. A mapping exception is printed and yields
     * null.
     */
    @Override
    protected MysteryJackpotOrderResult parser(JSONObject object) throws Exception {
        super.parser(object);
        MysteryJackpotOrderResult headClassifyBean = null;
        try {
            headClassifyBean = JsonUtil.parseJsonToBean(object.toString(), MysteryJackpotOrderResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return headClassifyBean;
    }
}
