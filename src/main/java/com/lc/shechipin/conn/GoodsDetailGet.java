/*
 * Fetches a goods item's detail by goods_id on the BaseAsyGet base and maps the reply to
 * GoodsDetailResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.GoodsDetailResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 商品详情
 */
@HttpInlet("/api/v1.0/goods/detail")
public class GoodsDetailGet extends BaseAsyGet<GoodsDetailResult> {

    public String goods_id;

    public GoodsDetailGet(AsyCallBack<GoodsDetailResult> callBack) {
        super(callBack);
    }

    /**
     * The root object is round-tripped through toString into JsonUtil. On a mapping exception,
     * only the trace is printed and null comes back.
     */
    @Override
    protected GoodsDetailResult parser(JSONObject jsonRoot) throws Exception {
        super.parser(jsonRoot);
        try {
            return JsonUtil.parseJsonToBean(jsonRoot.toString(), GoodsDetailResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
