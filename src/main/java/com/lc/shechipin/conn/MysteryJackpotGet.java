/*
 * Fetches jackpot data with a parameterless async GET to mystery/jackpot and maps the JSON reply
 * into MysteryJackpotResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.MysteryJackpotResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(value = "/api/v1.0/mystery/jackpot")
public class MysteryJackpotGet extends BaseAsyGet<MysteryJackpotResult> {

    public MysteryJackpotGet(AsyCallBack<MysteryJackpotResult> callBack) {
        super(callBack);
    }

    /**
     * The base parser sees the reply first. The whole JSON text is then mapped, and a failure
     * prints its stack trace and makes the method return null.
     */
    @Override
    protected MysteryJackpotResult parser(JSONObject object) throws Exception {
        super.parser(object);
        MysteryJackpotResult headClassifyBean = null;
        try {
            headClassifyBean = JsonUtil.parseJsonToBean(object.toString(), MysteryJackpotResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return headClassifyBean;
    }
}
