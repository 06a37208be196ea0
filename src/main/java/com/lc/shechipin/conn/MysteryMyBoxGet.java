/*
 * Lists the member's mystery boxes page by page with an async GET and maps each JSON reply into
 * MysteryMyBoxResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.MysteryMyBoxResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(value = "/api/v1.0/mystery/my_box")
public class MysteryMyBoxGet extends BaseAsyGet<MysteryMyBoxResult> {

    /**
     * Left at the int default of 0 until a caller assigns a page number.
     */
    public int page;

    public MysteryMyBoxGet(AsyCallBack<MysteryMyBoxResult> callBack) {
        super(callBack);
    }

    /**
     * The base parser runs first. If JsonUtil cannot map the reply, the trace is printed and null
     * is returned.
     */
    @Override
    protected MysteryMyBoxResult parser(JSONObject object) throws Exception {
        super.parser(object);
        MysteryMyBoxResult headClassifyBean = null;
        try {
            headClassifyBean = JsonUtil.parseJsonToBean(object.toString(), MysteryMyBoxResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return headClassifyBean;
    }
}
