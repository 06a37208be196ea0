/*
 * Registers an account by POST with phone, password, confirmation password, verification code and
 * invite code, and maps the reply onto RegistResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPost;
import com.lc.shechipin.httpresult.RegistResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v1.0/login/register")
public class RegisterPost extends BaseAsyPost<RegistResult> {


    public RegisterPost(AsyCallBack<RegistResult> asyCallBack) {
        super(asyCallBack);
    }

    /**
     * The code starts as an empty string rather than null. With the type defaulting to "1", a
     * plain phone sign-up needs no change to it.
     */
    public String code = "";//验证码
    public String identity_id;// 邀请码
    public String register_type = "1";// 注册方式   1表示手机号注册 2表示微信注册
    public String phone;// 手机号
    public String password;// 密码
    public String confirm_password;//再次输入密码


    /**
     * Runs the base parser, then maps the reply text onto RegistResult. Any mapping exception is
     * printed and null is returned.
     */
    @Override
    protected RegistResult parser(JSONObject t) throws Exception {
        super.parser(t);
        RegistResult result = null;
        try {
            result = JsonUtil.parseJsonToBean(t.toString(), RegistResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
