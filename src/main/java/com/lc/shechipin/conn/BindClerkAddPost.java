/*
 * POST to /api/v2.0/storeMember/invite sending the invite_phone the caller sets. The reply is
 * parsed into BaseDataResult through JsonUtil.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPost;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 邀请配店员
 * /api/v2.0/storeMember/invite
 */
@HttpInlet("/api/v2.0/storeMember/invite")
public class BindClerkAddPost extends BaseAsyPost<BaseDataResult> {


    /**
     * Null by default; this class makes no format or emptiness check on it.
     */
    public String invite_phone;

    public BindClerkAddPost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }

    @Override
    protected BaseDataResult parser(JSONObject t) throws Exception {
        super.parser(t);
        try {
            // The reply object is turned back into text so that JsonUtil can bind it to the result
            // class.
            return JsonUtil.parseJsonToBean(t.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
