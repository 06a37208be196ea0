/*
 * POST login with a phone and an SMS code. It shares LoginResult with the password login, so both
 * replies are parsed the same way.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPost;
import com.lc.shechipin.httpresult.LoginResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v1.0/login/sms_login")
public class LoginSMSPost extends BaseAsyPost<LoginResult> {

    public String phone;
    public String code;
    /**
     * Preset to "1" unless the caller overrides it, matching the password login.
     */
    public String dev_type = "1";

    public LoginSMSPost(AsyCallBack<LoginResult> asyCallBack) {
        super(asyCallBack);
    }

    /**
     * Exceptions from super.parser propagate; a failed mapping of the reply is printed and returns
     * null.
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
