/*
 * Declares a GET request bound to the fast goods index path; its response JSON becomes a
 * FastGoodsIndexResult bean. Callers fill the public fields and supply an AsyCallBack for the
 * result.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.FastGoodsIndexResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v1.0/goods/fast_goods_index")
public class fastGoodsIndexGet extends BaseAsyGet<FastGoodsIndexResult> {
    /**
     * The page number starts at 1 for each newly built request.
     */
    public int page=1;
    public String is_fast;
    public String price_sort;
    public String max_price;
    public String min_price;
    public String keyword;
    public String classify_id;
    public String brand_id;
    public String lately_putaway;

    public fastGoodsIndexGet(AsyCallBack<FastGoodsIndexResult> backCall) {
        super(backCall);
    }

    @Override
    protected FastGoodsIndexResult parser(JSONObject obj) throws Exception {
        super.parser(obj);
        FastGoodsIndexResult result = null;
        try {
            result = JsonUtil.parseJsonToBean(obj.toString(),FastGoodsIndexResult.class);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return result;
    }
}
