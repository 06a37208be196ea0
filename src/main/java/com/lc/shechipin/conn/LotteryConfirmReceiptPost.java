/*
 * Form POST confirming receipt of a lottery prize order, identified by lottery_order_id; the reply
 * is read as a plain BaseDataResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPostForm;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v1.0/lottery/confirm_receipt")
public class LotteryConfirmReceiptPost extends BaseAsyPostForm<BaseDataResult> {
    public LotteryConfirmReceiptPost(AsyCallBack<BaseDataResult> asyCallBack) {
        super(asyCallBack);
    }

    /**
     * Null until set by the caller.
     */
    public String lottery_order_id;

    /**
     * super.parser is outside the try, so its exceptions propagate; a failed mapping of the reply
     * is printed and returns null.
     */
    @Override
    protected BaseDataResult parser(JSONObject t) throws Exception {
        super.parser(t);
        try {
            BaseDataResult data = JsonUtil.parseJsonToBean(t.toString(), BaseDataResult.class);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
