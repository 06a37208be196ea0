/*
 * Describes a GET to the second-level goods classify endpoint, mapping its reply into a
 * ClassifyRightResult. It holds an id string and a page number, and parser runs the base parse
 * before converting the JSON text.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.ClassifyRightResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v1.0/goods_classify/second")
public class ClassifyRightGet extends BaseAsyGet<ClassifyRightResult> {

    public String id;
    /**
     * page has no initializer, so it starts at 0, while CircleDetailGet and CollectGoodListGet
     * start their page at 1.
     */
    public int page;

    public ClassifyRightGet(AsyCallBack<ClassifyRightResult> callBack) {
        super(callBack);
    }

    @Override
    protected ClassifyRightResult parser(JSONObject t) throws Exception {
        super.parser(t);
        try {
            return JsonUtil.parseJsonToBean(t.toString(), ClassifyRightResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
