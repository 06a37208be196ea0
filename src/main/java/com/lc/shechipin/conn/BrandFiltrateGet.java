/*
 * GET for /api/v1.0/brand/filtrate whose one field, limit, is a String preset to "10". The JSON
 * reply is converted into BrandFiltrateResult, and null is returned if conversion fails.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.BrandFiltrateResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * api/v1.0/brand/filtrate
 * 品牌下拉筛选
 */
@HttpInlet("/api/v1.0/brand/filtrate")
public class BrandFiltrateGet extends BaseAsyGet<BrandFiltrateResult> {

    // 分页量，默认 10
    public String limit = "10";

    /**
     * Only the callback is taken here; limit is changed afterward by assigning the public field.
     */
    public BrandFiltrateGet(AsyCallBack<BrandFiltrateResult> back) {
        super(back);
    }

    @Override
    protected BrandFiltrateResult parser(JSONObject t) throws Exception {
        super.parser(t);
        try {
            return JsonUtil.parseJsonToBean(t.toString(), BrandFiltrateResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
