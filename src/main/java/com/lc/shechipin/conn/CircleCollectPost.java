/*
 * Describes a form POST to the circle collect endpoint that turns the reply JSON into a
 * BaseDataResult. It has the same shape as the other circle posts: one nullable social_id field,
 * then parser runs the base parse and maps the object.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPostForm;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v1.0/circle/collect")
public class CircleCollectPost extends BaseAsyPostForm<BaseDataResult> {

    public String social_id;

    public CircleCollectPost(AsyCallBack<BaseDataResult> callBack) {
        super(callBack);
    }

    @Override
    protected BaseDataResult parser(JSONObject t) throws Exception {
        super.parser(t);
        try {
            return JsonUtil.parseJsonToBean(t.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
