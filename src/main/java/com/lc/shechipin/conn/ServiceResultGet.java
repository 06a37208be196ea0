/*
 * Looks up the service handling status of one order by GET and maps the reply onto ServiceResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.ServiceResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v1.0/order/service_result")
//查询服务办理情况
public class ServiceResultGet extends BaseAsyGet<ServiceResult> {


    public ServiceResultGet(AsyCallBack<ServiceResult> asyCallBack) {
        super(asyCallBack);
    }

    public String order_id;//订单单号

    /**
     * Skips the base parser, unlike the other classes here built on the same GET base, and goes
     * straight to mapping. A failure prints the trace and returns null.
     */
    @Override
    protected ServiceResult parser(JSONObject t) throws Exception {
        ServiceResult result = null;
        try {
            result = JsonUtil.parseJsonToBean(t.toString(), ServiceResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
