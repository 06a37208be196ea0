/*
 * GET with no request fields for the cash account's arrival details. parser runs the base parser
 * and then maps the reply into WithdrawalRecordListResult, returning null on a mapping error.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.WithdrawalRecordListResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 现金账户-到账明细
 */
@HttpInlet("/api/v2.0/my/capital_details")
public class ArrivalRecordListPost extends BaseAsyGet<WithdrawalRecordListResult> {

    public ArrivalRecordListPost(AsyCallBack<WithdrawalRecordListResult> back) {
        super(back);
    }

    @Override
    protected WithdrawalRecordListResult parser(JSONObject jsonObject) throws Exception {
        super.parser(jsonObject);
        try {
            // The same result type as withdrawal records is used here, so both responses must
            // share that JSON shape.
            return JsonUtil.parseJsonToBean(jsonObject.toString(), WithdrawalRecordListResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
