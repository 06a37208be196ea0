/*
 * Sets the payment password by a POST of a single value and reads the reply as a BaseDataResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPost;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("setting/set_pay_password")
//设置支付密码
public class SetPayPasswordPost extends BaseAsyPost<BaseDataResult> {
    public SetPayPasswordPost(AsyCallBack<BaseDataResult> asyCallBack) {
        super(asyCallBack);
    }

    /**
     * Starts as an empty string, so an unset password holds blank text rather than null.
     */
    public String pay_password = "";

    /**
     * Runs the base parser, then maps the reply. On a mapping exception the method returns null.
     */
    @Override
    protected BaseDataResult parser(JSONObject t) throws Exception {
        super.parser(t);
        BaseDataResult result = null;
        try {
            result = JsonUtil.parseJsonToBean(t.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
