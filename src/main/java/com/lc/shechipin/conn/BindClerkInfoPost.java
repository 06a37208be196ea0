/*
 * POST to /api/v2.0/storeMember/agreeInvite with a single invite_id field, answered by a plain
 * BaseDataResult. BindClerkInfoDetailGet uses the same field name against inviteInfo.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPost;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 同意卖家邀请
 * /api/v2.0/storeMember/agreeInvite
 */
@HttpInlet("/api/v2.0/storeMember/agreeInvite")
public class BindClerkInfoPost extends BaseAsyPost<BaseDataResult> {


    public String invite_id;

    public BindClerkInfoPost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }

    @Override
    protected BaseDataResult parser(JSONObject t) throws Exception {
        // Runs outside the try, so its exceptions reach the caller, while conversion errors below
        // are swallowed.
        super.parser(t);
        try {
            return JsonUtil.parseJsonToBean(t.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
