/*
 * Request built on the GET base type that fetches the user's identity data; its parser turns the
 * full JSON reply into an IdentityResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.IdentityResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v1.0/my/identity")
public class IdentityPost extends BaseAsyGet<IdentityResult> {

    public IdentityPost(AsyCallBack<IdentityResult> asyCallBack) {
        super(asyCallBack);
    }

    /**
     * The base parser runs before the try, so its exceptions propagate; a mapping failure is
     * printed and null is returned instead.
     */
    @Override
    protected IdentityResult parser(JSONObject t) throws Exception {
        super.parser(t);
        try {
            IdentityResult data = JsonUtil.parseJsonToBean(t.toString(), IdentityResult.class);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
