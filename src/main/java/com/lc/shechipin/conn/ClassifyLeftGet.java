/*
 * Describes a field-less GET to the first-level goods classify endpoint that maps its reply into a
 * ClassifyLeftResult. parser calls the base parse and then converts the whole JSON object with
 * JsonUtil.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.ClassifyLeftResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v1.0/goods_classify/first")
public class ClassifyLeftGet extends BaseAsyGet<ClassifyLeftResult> {

    public ClassifyLeftGet(AsyCallBack<ClassifyLeftResult> callBack) {
        super(callBack);
    }

    @Override
    protected ClassifyLeftResult parser(JSONObject t) throws Exception {
        super.parser(t);
        try {
            return JsonUtil.parseJsonToBean(t.toString(), ClassifyLeftResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
