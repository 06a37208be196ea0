/*
 * Describes a form POST to the version 2.0 order confirm_receive endpoint; the other endpoints
 * here use version 1.0 or relative paths. It holds an order id and a receipt_file string, both
 * null by default, and maps the reply into a BaseDataResult after the base parse.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPostForm;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v2.0/order/confirm_receive")
public class ConfirmReceivePost extends BaseAsyPostForm<BaseDataResult> {
    public String order_id;

    /**
     * receipt_file is declared as a String, so the value is held as text and not as a file object.
     */
    public String receipt_file;

    public ConfirmReceivePost(AsyCallBack<BaseDataResult> callBack) {
        super(callBack);
    }

    @Override
    protected BaseDataResult parser(JSONObject t) throws Exception {
        super.parser(t);
        try {
            return JsonUtil.parseJsonToBean(t.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
