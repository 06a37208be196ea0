/*
 * Fetches goods details by goods_id from the goods/view path on the BaseAsyPost base. The reply
 * maps to GoodsInfoResult, a different result type from the one GoodsDetailGet uses.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPost;
import com.lc.shechipin.httpresult.GoodsInfoResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 获取商品的详情
 */
@HttpInlet("goods/view")
public class GoodsDetailsPost extends BaseAsyPost<GoodsInfoResult> {
    public String goods_id;

    public GoodsDetailsPost(AsyCallBack<GoodsInfoResult> callBack) {
        super(callBack);
    }

    /**
     * Returns null if mapping to GoodsInfoResult throws; the exception only goes to the printed
     * stack trace.
     */
    @Override
    protected GoodsInfoResult parser(JSONObject jsonRoot) throws Exception {
        super.parser(jsonRoot);
        try {
            return JsonUtil.parseJsonToBean(jsonRoot.toString(), GoodsInfoResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
