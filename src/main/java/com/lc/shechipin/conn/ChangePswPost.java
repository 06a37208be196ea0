/*
 * Form POST to /api/v1.0/my/change_password that takes old_password, password and
 * confirm_password. The reply is bound to BaseDataResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPostForm;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 修改密码v1.0	api/v1.0/my/change_password
 */
@HttpInlet("/api/v1.0/my/change_password")
public class ChangePswPost extends BaseAsyPostForm<BaseDataResult> {
    public String old_password;
    /**
     * This class does not compare password with confirm_password before the request.
     */
    public String password;
    public String confirm_password;

    public ChangePswPost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }

    @Override
    protected BaseDataResult parser(JSONObject t) throws Exception {
        super.parser(t);
        try {
            return JsonUtil.parseJsonToBean(t.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned when binding fails, after the stack trace is printed, so the parsed value can
        // be null.
        return null;
    }
}
