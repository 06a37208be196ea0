/*
 * Pairs the /api/v1.0/my/change_phone_second path with phone and code strings on a
 * BaseAsyPostForm; it matches UpdatePhoneFirstPost field for field, and only the path differs.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPostForm;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*=================更换绑定手机号第二步=====================*/
@HttpInlet("/api/v1.0/my/change_phone_second")
public class UpdatePhoneSecondPost extends BaseAsyPostForm<BaseDataResult> {

    public String phone;
    public String code;

    public UpdatePhoneSecondPost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }

    @Override
    protected BaseDataResult parser(JSONObject t) throws Exception {
        // super.parser runs first and unguarded; a JsonUtil failure is printed and answered with
        // null.
        super.parser(t);

        try {
            return JsonUtil.parseJsonToBean(t.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
