/*
 * Request for the fund detail list at the withdraw_record path, filtered by status, whose JSON
 * reply is mapped onto FundDetailsListResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.FundDetailsListResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 资金明细
 */
@HttpInlet("/api/v1.0/my/withdraw_record")
public class FundDetailsListGet extends BaseAsyGet<FundDetailsListResult> {

    public String status;//列表状态 1冻结中 2已到账

    public FundDetailsListGet(AsyCallBack<FundDetailsListResult> callBack) {
        super(callBack);
    }

    /**
     * super.parser runs first and its return value is ignored. The whole root object is then
     * turned back into a string and mapped to FundDetailsListResult, and null is returned if that
     * mapping throws.
     */
    @Override
    protected FundDetailsListResult parser(JSONObject jsonRoot) throws Exception {
        super.parser(jsonRoot);
        try {
            return JsonUtil.parseJsonToBean(jsonRoot.toString(), FundDetailsListResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
