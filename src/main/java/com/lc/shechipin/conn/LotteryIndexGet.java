/*
 * Parameterless GET request for the lottery index page; the parser maps the whole reply into a
 * LotteryIndexResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.LotteryIndexResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v1.0/lottery/index")
public class LotteryIndexGet extends BaseAsyGet<LotteryIndexResult> {
    public LotteryIndexGet(AsyCallBack<LotteryIndexResult> asyCallBack) {
        super(asyCallBack);
    }

    /**
     * super.parser runs outside the try and can throw to the caller; a JsonUtil failure is printed
     * and null is returned.
     */
    @Override
    protected LotteryIndexResult parser(JSONObject t) throws Exception {
        super.parser(t);
        try {
            LotteryIndexResult data = JsonUtil.parseJsonToBean(t.toString(), LotteryIndexResult.class);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
