/*
 * Paged GET request listing invited people. The caller sets page, and the parser maps the full
 * reply into an InviteInvitePeopleResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.InviteInvitePeopleResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v1.0/invite/invite_people")
public class InviteInvitePeopleGet extends BaseAsyGet<InviteInvitePeopleResult> {
    public InviteInvitePeopleGet(AsyCallBack<InviteInvitePeopleResult> asyCallBack) {
        super(asyCallBack);
    }

    /**
     * Has no initialiser, so it is 0 until the caller assigns it, unlike the feed request, which
     * starts at 1.
     */
    public int page;

    /**
     * The base parser runs first, outside the try; only mapping failures are caught, printed and
     * reported as null.
     */
    @Override
    protected InviteInvitePeopleResult parser(JSONObject t) throws Exception {
        super.parser(t);
        try {
            InviteInvitePeopleResult data = JsonUtil.parseJsonToBean(t.toString(), InviteInvitePeopleResult.class);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
