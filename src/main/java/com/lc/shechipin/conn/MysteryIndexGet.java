/*
 * Loads the mystery section's index data with a parameterless async GET and maps the JSON reply
 * into MysteryIndexResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.MysteryIndexResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(value = "/api/v1.0/mystery/index")
public class MysteryIndexGet extends BaseAsyGet<MysteryIndexResult> {
    public MysteryIndexGet(AsyCallBack<MysteryIndexResult> callBack) {
        super(callBack);
    }

    /**
     * Runs the base parser, then maps the complete reply text into the result bean. A thrown
     * exception is printed and null is returned instead.
     */
    @Override
    protected MysteryIndexResult parser(JSONObject object) throws Exception {
        super.parser(object);
        MysteryIndexResult headClassifyBean = null;
        try {
            headClassifyBean = JsonUtil.parseJsonToBean(object.toString(), MysteryIndexResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return headClassifyBean;
    }
}
