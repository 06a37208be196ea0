/*
 * Binds the /api/v1.0/my/withdraw_record path to BaseAsyGet with a status string and a parser that
 * maps the JSON reply onto WithdrawalRecordListResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.WithdrawalRecordListResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

// 提现记录
@HttpInlet("/api/v1.0/my/withdraw_record")
public class WithdrawalRecordListGet extends BaseAsyGet<WithdrawalRecordListResult> {

    /**
     * status is null until the caller sets it.
     */
    public String status;

    public WithdrawalRecordListGet(AsyCallBack<WithdrawalRecordListResult> back) {
        super(back);
    }

    @Override
    protected WithdrawalRecordListResult parser(JSONObject t) throws Exception {
        // super.parser runs unguarded; a mapping failure is printed and answered with null.
        super.parser(t);
        try {
            return JsonUtil.parseJsonToBean(t.toString(), WithdrawalRecordListResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
