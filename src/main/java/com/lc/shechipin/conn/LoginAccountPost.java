/*
 * POST login with phone and password plus dev_type; the reply is mapped into a LoginResult, the
 * same type the SMS login returns.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPost;
import com.lc.shechipin.httpresult.LoginResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v1.0/login/account_login")
public class LoginAccountPost extends BaseAsyPost<LoginResult> {

    public String phone;
    public String password;
    /**
     * Preset to "1", so callers need only fill phone and password.
     */
    public String dev_type = "1";

    public LoginAccountPost(AsyCallBack<LoginResult> asyCallBack) {
        super(asyCallBack);
    }

    /**
     * super.parser runs before the try, so its exceptions escape; mapping errors are printed and
     * give null.
     */
    @Override
    protected LoginResult parser(JSONObject t) throws Exception {
        super.parser(t);
        try {
            LoginResult data = JsonUtil.parseJsonToBean(t.toString(), LoginResult.class);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
