/*
 * Form POST to /api/v2.0/bank_card/add_confirm that carries apply_id and sms_code, which the
 * caller assigns. The reply is parsed into the generic BaseDataResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPostForm;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 银行卡短信确认
 */
@HttpInlet("/api/v2.0/bank_card/add_confirm")
public class BankSMSPost extends BaseAsyPostForm<BaseDataResult> {

    /**
     * Stays null unless assigned; nothing in this class checks that it or sms_code is filled in.
     */
    public String apply_id;
    public String sms_code;


    public BankSMSPost(AsyCallBack<BaseDataResult> back) {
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
        return null;
    }

}
