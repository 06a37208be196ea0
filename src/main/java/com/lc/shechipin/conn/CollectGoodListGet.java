/*
 * Describes a GET to the social collect list endpoint whose reply is mapped into a
 * MyCollectListResult. It carries a page number starting at 1, and parser runs the base parse
 * first, then converts the JSON text.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.MyCollectListResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v1.0/my/social_collect_list")
public class CollectGoodListGet extends BaseAsyGet<MyCollectListResult> {

    /**
     * The initializer makes the first request ask for page 1, not the int default of 0.
     */
    public int page = 1;

    public CollectGoodListGet(AsyCallBack<MyCollectListResult> callBack) {
        super(callBack);
    }

    @Override
    protected MyCollectListResult parser(JSONObject t) throws Exception {
        super.parser(t);
        try {
            return JsonUtil.parseJsonToBean(t.toString(), MyCollectListResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
