/*
 * Fetches the user's info with no parameters of its own and maps the reply to GetInfoResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.GetInfoResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 获取用户信息
 */
@HttpInlet("/api/v1.0/my/info")
public class GetInfoGet extends BaseAsyGet<GetInfoResult> {

    public GetInfoGet(AsyCallBack<GetInfoResult> callBack) {
        super(callBack);
    }

    /**
     * Serializes jsonRoot back to text and hands it to JsonUtil.parseJsonToBean. If that throws,
     * the trace is printed and null is returned.
     */
    @Override
    protected GetInfoResult parser(JSONObject jsonRoot) throws Exception {
        super.parser(jsonRoot);
        try {
            return JsonUtil.parseJsonToBean(jsonRoot.toString(), GetInfoResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
