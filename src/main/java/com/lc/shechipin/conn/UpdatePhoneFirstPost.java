/*
 * Pairs the /api/v1.0/my/change_phone_first path with phone and code strings on a BaseAsyPostForm,
 * and maps the JSON reply onto BaseDataResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPostForm;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*=================更换绑定手机号第一步=====================*/
@HttpInlet("/api/v1.0/my/change_phone_first")
public class UpdatePhoneFirstPost extends BaseAsyPostForm<BaseDataResult> {

    public String phone;
    public String code;

    public UpdatePhoneFirstPost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }

    @Override
    protected BaseDataResult parser(JSONObject t) throws Exception {
        // A mapping failure is printed and yields null, and an exception from super.parser is not
        // caught here.
        super.parser(t);

        try {
            return JsonUtil.parseJsonToBean(t.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
