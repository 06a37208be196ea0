/*
 * Pairs the setting/update_pay_password path with old_password and pay_password strings and a
 * parser that maps the JSON reply onto BaseDataResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPost;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*=================修改支付密码=====================*/
@HttpInlet("setting/update_pay_password")
public class UpdatePayPasswordPost extends BaseAsyPost<BaseDataResult> {

    public String old_password;
    public String pay_password;

    public UpdatePayPasswordPost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }

    @Override
    protected BaseDataResult parser(JSONObject t) throws Exception {
        // Only the mapping step is caught: its failure is printed and gives null, and exceptions
        // from super.parser reach the caller.
        super.parser(t);

        try {
            return JsonUtil.parseJsonToBean(t.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
