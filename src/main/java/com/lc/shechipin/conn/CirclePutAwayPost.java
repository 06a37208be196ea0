/*
 * Describes a form POST to the circle putaway endpoint, mapping its JSON reply into a
 * BaseDataResult. It declares one social_id field with no default and a parser that runs the base
 * parse before the bean conversion.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPostForm;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v1.0/circle/putaway")
public class CirclePutAwayPost extends BaseAsyPostForm<BaseDataResult> {

    public String social_id;

    public CirclePutAwayPost(AsyCallBack<BaseDataResult> callBack) {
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
