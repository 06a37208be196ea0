/*
 * Pages through the followed goods via the collect_list path and maps each reply to
 * GoodsAttentionResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.GoodsAttentionResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 关注的商品
 */
@HttpInlet("/api/v1.0/my/collect_list")
public class GoodsAttentionPost extends BaseAsyGet<GoodsAttentionResult> {

    public int page;

    public GoodsAttentionPost(AsyCallBack<GoodsAttentionResult> callBack) {
        super(callBack);
    }

    {
        // This initializer runs on every construction, so each new object starts at page 1. A
        // reused object keeps whatever page was last assigned.
        page = 1;
    }

    /**
     * Mapping failures end in a printed trace and a null return.
     */
    @Override
    protected GoodsAttentionResult parser(JSONObject jsonRoot) throws Exception {
        super.parser(jsonRoot);
        try {
            return JsonUtil.parseJsonToBean(jsonRoot.toString(), GoodsAttentionResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
