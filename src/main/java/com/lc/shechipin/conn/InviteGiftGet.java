/*
 * GET request for invite gift data with no parameters of its own; the parser converts the complete
 * JSON reply into an InviteGiftResult bean.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.InviteGiftResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v1.0/invite/invite_gift")
public class InviteGiftGet extends BaseAsyGet<InviteGiftResult> {
    public InviteGiftGet(AsyCallBack<InviteGiftResult> asyCallBack) {
        super(asyCallBack);
    }

    /**
     * Order matters for errors: super.parser can throw to the caller, whereas a bean mapping
     * failure is swallowed and gives null.
     */
    @Override
    protected InviteGiftResult parser(JSONObject t) throws Exception {
        super.parser(t);
        try {
            InviteGiftResult data = JsonUtil.parseJsonToBean(t.toString(), InviteGiftResult.class);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
