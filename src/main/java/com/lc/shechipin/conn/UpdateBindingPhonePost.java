/*
 * Pairs the setting/update_phone path with phone and code strings and a parser that maps the JSON
 * reply onto BaseDataResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPost;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*=================修改绑定手机号=====================*/
@HttpInlet("setting/update_phone")
public class UpdateBindingPhonePost extends BaseAsyPost<BaseDataResult> {

    public String phone;
    public String code;

    public UpdateBindingPhonePost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }

    @Override
    protected BaseDataResult parser(JSONObject t) throws Exception {
        // super.parser runs unguarded and its return value is not used; a JsonUtil failure is
        // printed and null is returned.
        super.parser(t);

        try {
            return JsonUtil.parseJsonToBean(t.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
