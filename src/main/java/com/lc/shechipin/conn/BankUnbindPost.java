/*
 * POST to /api/v2.0/bank_card/unbind carrying bank_card_id. It builds on BaseAsyPost rather than
 * the form variant, and the reply is read into a BaseDataResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPost;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 银行卡解绑
 */
@HttpInlet("/api/v2.0/bank_card/unbind")
public class BankUnbindPost extends BaseAsyPost<BaseDataResult> {


    /**
     * This is the only request field here, and it stays null until the caller sets it.
     */
    public String bank_card_id;
    public BankUnbindPost(AsyCallBack<BaseDataResult> back) {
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
