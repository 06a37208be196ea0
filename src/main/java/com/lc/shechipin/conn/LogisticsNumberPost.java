/*
 * Form POST that records an order's express number, carrier value and phone. The reply is mapped
 * into the generic BaseDataResult, so callers only learn success or failure details.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPostForm;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v2.1/order/write_numbers")
public class LogisticsNumberPost extends BaseAsyPostForm<BaseDataResult> {
    public LogisticsNumberPost(AsyCallBack<BaseDataResult> asyCallBack) {
        super(asyCallBack);
    }

    /**
     * All four fields are null until the caller fills them.
     */
    public String order_id;
    public String express_number;
    public String express_value;
    public String express_phone;

    /**
     * The base parser runs first and can throw through; only the mapping into BaseDataResult is
     * caught, printed and answered with null.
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
