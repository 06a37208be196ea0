/*
 * Binds a phone number for a union login. member_id, phone, code, identity_id, password and
 * confirm_password are posted together with dev_type. parser runs the base parser before mapping
 * the reply to BaseDataResult and returns null on error.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPost;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 联合登录绑定手机
 */
@HttpInlet("/api/v1.0/login/union_login")
public class ApplyMyPhonePost extends BaseAsyPost<BaseDataResult> {


    /**
     * 用户id
     */
    public String member_id;
    /**
     * 手机号
     */

    public String phone;
    /**
     * 验证码
     */

    public String code;
    /**
     * 标识id
     */

    public String identity_id;

    /**
     * 密码
     */

    public String password;

    /**
     * 确认密码
     */
    public String confirm_password;
    /**
     * 设备 1android 2ios
     */
    public String dev_type = "1";

    /**
     * Every field except dev_type starts null, and none is set here, so the caller fills them
     * before sending.
     */
    public ApplyMyPhonePost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }

    @Override
    protected BaseDataResult parser(JSONObject jsonObject) throws Exception {
        super.parser(jsonObject);
        try {
            return JsonUtil.parseJsonToBean(jsonObject.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
