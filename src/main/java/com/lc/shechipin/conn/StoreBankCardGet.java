/*
 * Binds the /api/v2.0/storeBank/detail path to a parser that builds a StoreBankCardResult from the
 * JSON reply, and declares no fields of its own.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPost;
import com.lc.shechipin.httpresult.StoreBankCardResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*=================店铺获取银行卡信息=====================*/
@HttpInlet("/api/v2.0/storeBank/detail")
public class StoreBankCardGet extends BaseAsyPost<StoreBankCardResult> {

    public StoreBankCardGet(AsyCallBack<StoreBankCardResult> back) {
        super(back);
    }

    @Override
    protected StoreBankCardResult parser(JSONObject t) throws Exception {
        // Only the JsonUtil step is guarded: an exception from super.parser propagates, while one
        // from mapping is printed and becomes a null return.
        super.parser(t);

        try {
            return JsonUtil.parseJsonToBean(t.toString(), StoreBankCardResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
