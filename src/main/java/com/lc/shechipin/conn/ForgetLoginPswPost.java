/*
 * POST to FORGET_LOGIN_PSW built on BaseAsyPost, holding a phone number and a code, with the JSON
 * reply mapped onto a BaseDataResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPost;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 忘记密码（短信验证）
 */
@HttpInlet(Conn.FORGET_LOGIN_PSW)
public class ForgetLoginPswPost extends BaseAsyPost<BaseDataResult> {

    public String phone;
    public String code;

    public ForgetLoginPswPost(AsyCallBack<BaseDataResult> callBack) {
        super(callBack);
    }

    @Override
    protected BaseDataResult parser(JSONObject jsonObject) throws Exception {
        // Mapping failures are printed rather than rethrown, so a reply that cannot be mapped
        // gives a null result instead of an exception.
        super.parser(jsonObject);
        try {
            return JsonUtil.parseJsonToBean(jsonObject.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
