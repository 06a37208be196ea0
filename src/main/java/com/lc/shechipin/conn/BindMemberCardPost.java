/*
 * POST to /api/v2.0/storeBank/bindMemberCard with five String fields for a personal card: bank
 * code, card number, ID number, reserved phone and holder name. None of them has a default, and
 * the reply is bound to BaseDataResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPost;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 绑定个人账户
 * /api/v2.0/storeBank/bindMemberCard
 */
@HttpInlet("/api/v2.0/storeBank/bindMemberCard")
public class BindMemberCardPost extends BaseAsyPost<BaseDataResult> {

    public String bank_code;//	实缴cookie接口中bank_code
    public String card_id;//	银行卡号
    public String cert_id;// 证件号(身份证)
    public String tel_no;//	手机号(预留的手机号)
    public String user_name;//	用户姓名(银行卡持有人姓名)

    public BindMemberCardPost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }

    @Override
    protected BaseDataResult parser(JSONObject t) throws Exception {
        // Runs before the try, so its exceptions propagate, while conversion errors below are
        // swallowed.
        super.parser(t);
        try {
            return JsonUtil.parseJsonToBean(t.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
