/*
 * Fetches service pricing with a GET that carries no parameters of its own and maps the reply onto
 * ServicePriceResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.ServicePriceResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/common/service_price")
//年增值服务
public class ServicePriceGet extends BaseAsyGet<ServicePriceResult> {


    public ServicePriceGet(AsyCallBack<ServicePriceResult> asyCallBack) {
        super(asyCallBack);
    }


    /**
     * Runs the base parser, then maps the whole reply text. A mapping exception is printed and the
     * result stays null.
     */
    @Override
    protected ServicePriceResult parser(JSONObject t) throws Exception {
        super.parser(t);
        ServicePriceResult result = null;
        try {
            result = JsonUtil.parseJsonToBean(t.toString(), ServicePriceResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
