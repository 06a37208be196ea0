/*
 * Form request for real-name verification of the coin account, carrying name, id_card, bank,
 * account and phone. parser runs the base parser and then copies the server's message into TOAST.
 * It then maps the whole JSON text to BaseDataResult and returns null if mapping throws.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPostForm;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 猫币实名认证
 */
@HttpInlet("/api/v2.1/my/account_auth")
public class AccountAuthPost extends BaseAsyPostForm<BaseDataResult> {
    public String name;
    public String id_card;
    public String bank;
    public String account;
    public String phone;
    public AccountAuthPost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }

    @Override
    protected BaseDataResult parser(JSONObject jsonObject) throws Exception {
        super.parser(jsonObject);
        // TOAST is set before mapping, so the message is kept even when mapping fails and null is
        // returned.
        TOAST = jsonObject.optString("message");
        try {
            return JsonUtil.parseJsonToBean(jsonObject.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
