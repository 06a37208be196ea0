/*
 * Pairs the /api/v2.0/storeStore/withdraw path with a price string and a parser that copies the
 * reply's message into the inherited TOAST field and maps the reply onto BaseDataResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPost;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*=================店铺提现=====================*/
@HttpInlet("/api/v2.0/storeStore/withdraw")
public class WithdrawalNowStorePost extends BaseAsyPost<BaseDataResult> {

    public String price;

    public WithdrawalNowStorePost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }

    @Override
    protected BaseDataResult parser(JSONObject t) throws Exception {
        super.parser(t);

        // TOAST is set before mapping, so it holds the server message even when JsonUtil fails and
        // null is returned; optString gives an empty string when message is absent, and any
        // earlier value is replaced.
        TOAST = t.optString("message");

        try {
            return JsonUtil.parseJsonToBean(t.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
