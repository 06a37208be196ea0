/*
 * Describes a form POST to the circle attention endpoint whose JSON reply becomes a BaseDataResult
 * through parser. The single public field, attention_member_id, stays null until a caller assigns
 * it. parser runs the base class parse before mapping the whole object.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPostForm;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v1.0/circle/attention")
public class CircleAttentionPost extends BaseAsyPostForm<BaseDataResult> {

    public String attention_member_id;

    public CircleAttentionPost(AsyCallBack<BaseDataResult> callBack) {
        super(callBack);
    }

    @Override
    protected BaseDataResult parser(JSONObject t) throws Exception {
        // The base parser runs first and its return value is discarded, so only the JsonUtil
        // mapping below decides what this method returns.
        super.parser(t);
        try {
            return JsonUtil.parseJsonToBean(t.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
