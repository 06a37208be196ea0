/*
 * Describes a form POST to the circle comment endpoint, mapping the reply into a BaseDataResult.
 * It declares four string fields that all start as null, and its parser runs the base parse first,
 * then converts the full JSON text.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPostForm;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v1.0/circle/comment")
public class CircleCommentPost extends BaseAsyPostForm<BaseDataResult> {

    /**
     * None of social_id, comment, reply_id or pid has a default, so any left unassigned stays
     * null.
     */
    public String social_id;
    public String comment;
    public String reply_id;
    public String pid;

    public CircleCommentPost(AsyCallBack<BaseDataResult> callBack) {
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
