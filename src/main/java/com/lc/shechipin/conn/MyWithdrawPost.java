/*
 * Submits a withdrawal by async POST to my/withdraw, carrying price, type and payout details for a
 * bank or an Alipay account. The reply becomes a generic BaseDataResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPost;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(value = "/api/v1.0/my/withdraw")
public class MyWithdrawPost extends BaseAsyPost<BaseDataResult> {
    public String price;
    public String type;
    public String account;
    public String name;
    public String bank;
    public String id_card;
    public String phone;
    public String alipay_account;

    public MyWithdrawPost(AsyCallBack<BaseDataResult> callBack) {
        super(callBack);
    }

    @Override
    protected BaseDataResult parser(JSONObject object) throws Exception {
        super.parser(object);
        // optString yields an empty string when message is absent. TOAST is therefore always
        // overwritten, with the server text or with an empty value, before the bean mapping has a
        // chance to fail.
        TOAST=object.optString("message");
        BaseDataResult baseDataResult = null;
        try {
            baseDataResult = JsonUtil.parseJsonToBean(object.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseDataResult;
    }
}
