/*
 * Request for the second step of resetting a forgotten login password, sent to the path in
 * @HttpInlet. The caller fills phone, password and confirm_password, and the callback is typed to
 * the BaseDataResult that parser returns.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPost;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 忘记登入密码第二步点击
 */
@HttpInlet("/api/v1.0/my/forget_second")
public class ForgetLoginPswSecondPost extends BaseAsyPost<BaseDataResult> {

    public String phone;
    public String password;
    public String confirm_password;

    public ForgetLoginPswSecondPost(AsyCallBack<BaseDataResult> callBack) {
        super(callBack);
    }

    /**
     * The base parser runs first and sits outside the try, so an exception it throws escapes. Only
     * the JSON-to-bean mapping is guarded: a mapping failure is printed and returns null.
     */
    @Override
    protected BaseDataResult parser(JSONObject jsonRoot) throws Exception {
        super.parser(jsonRoot);
        try {
            return JsonUtil.parseJsonToBean(jsonRoot.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
