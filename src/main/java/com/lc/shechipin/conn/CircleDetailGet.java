/*
 * Describes a GET to the circle detail endpoint, unlike the circle posts here, and maps its reply
 * into a CircleDetailResult. It holds a social_id and a page number, and parser runs the base
 * parse before converting the JSON text.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.CircleDetailResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v1.0/circle/detail")
public class CircleDetailGet extends BaseAsyGet<CircleDetailResult> {

    public String social_id;
    /**
     * Unlike a bare int field, which would start at 0, page starts at 1.
     */
    public int page = 1;

    public CircleDetailGet(AsyCallBack<CircleDetailResult> callBack) {
        super(callBack);
    }

    @Override
    protected CircleDetailResult parser(JSONObject t) throws Exception {
        super.parser(t);
        try {
            return JsonUtil.parseJsonToBean(t.toString(), CircleDetailResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
