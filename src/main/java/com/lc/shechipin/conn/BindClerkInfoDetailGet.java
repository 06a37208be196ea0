/*
 * Builds on BaseAsyPost, not BaseAsyGet, to call /api/v2.0/storeMember/inviteInfo with invite_id.
 * The reply is mapped to BindClerkInfoDetailResult through JsonUtil.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPost;
import com.lc.shechipin.httpresult.BindClerkInfoDetailResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 查看邀请配店员信息
 * /api/v2.0/storeMember/inviteInfo
 */
@HttpInlet("/api/v2.0/storeMember/inviteInfo")
public class BindClerkInfoDetailGet extends BaseAsyPost<BindClerkInfoDetailResult> {


    /**
     * Null until assigned; BindClerkInfoPost has a field of the same name for its own endpoint.
     */
    public String invite_id;

    public BindClerkInfoDetailGet(AsyCallBack<BindClerkInfoDetailResult> back) {
        super(back);
    }

    @Override
    protected BindClerkInfoDetailResult parser(JSONObject t) throws Exception {
        super.parser(t);
        try {
            return JsonUtil.parseJsonToBean(t.toString(), BindClerkInfoDetailResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result is null whenever binding the reply throws.
        return null;
    }

}
