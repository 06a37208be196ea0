/*
 * Binds the /api/v2.0/storeStore/totalMemberList path to BaseAsyGet with a parser that builds a
 * TotalMemberListResult from the JSON reply, and declares no fields.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.TotalMemberListResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*=================获取会员列表及总数=====================*/
@HttpInlet("/api/v2.0/storeStore/totalMemberList")
public class TotalMemberListGet extends BaseAsyGet<TotalMemberListResult> {

    public TotalMemberListGet(AsyCallBack<TotalMemberListResult> back) {
        super(back);
    }

    @Override
    protected TotalMemberListResult parser(JSONObject t) throws Exception {
        // The reply is re-serialized for JsonUtil; a mapping exception is printed and the method
        // returns null, while super.parser's exceptions propagate.
        super.parser(t);

        try {
            return JsonUtil.parseJsonToBean(t.toString(), TotalMemberListResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
