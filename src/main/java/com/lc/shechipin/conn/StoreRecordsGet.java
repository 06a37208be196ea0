/*
 * Pairs the /api/v2.0/storeStore/balanceLog path with member_id, page and type fields and a parser
 * that maps the JSON reply onto StoreRecordsResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPost;
import com.lc.shechipin.httpresult.StoreRecordsResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*=================店铺获取流水记录=====================*/
@HttpInlet("/api/v2.0/storeStore/balanceLog")
public class StoreRecordsGet extends BaseAsyPost<StoreRecordsResult> {

    public String member_id;
    /**
     * page starts at 1, and type is left at 0 when unset, which picks the first of the two view
     * kinds noted beside it.
     */
    public int page = 1;
    public int type;//:查看类型，0：销售额，1：收益

    public StoreRecordsGet(AsyCallBack<StoreRecordsResult> back) {
        super(back);
    }

    @Override
    protected StoreRecordsResult parser(JSONObject t) throws Exception {
        // A mapping failure is printed and yields null, and exceptions from super.parser
        // propagate.
        super.parser(t);

        try {
            return JsonUtil.parseJsonToBean(t.toString(), StoreRecordsResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
