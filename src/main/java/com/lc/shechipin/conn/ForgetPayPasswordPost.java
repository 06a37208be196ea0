/*
 * Request for resetting a forgotten pay password, sent to the path in @HttpInlet. phone is
 * prefilled from stored preferences, the caller sets pay_password, and the reply is mapped to
 * BaseDataResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.BaseApplication;
import com.lc.shechipin.base.BaseAsyPost;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 忘记支付密码
 */
@HttpInlet("setting/forget_pay_password")
public class ForgetPayPasswordPost extends BaseAsyPost<BaseDataResult> {

    public String phone;
    public String pay_password;

    /**
     * The phone is read only once, here, from BaseApplication.basePreferences. A later change to
     * the stored phone does not reach this object unless phone is reassigned.
     */
    public ForgetPayPasswordPost(AsyCallBack<BaseDataResult> callBack) {
        super(callBack);
        this.phone=BaseApplication.basePreferences.getPhone();
    }

    /**
     * Mapping errors are caught, printed and turned into a null return. Errors from super.parser
     * are outside the try and propagate.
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
