/*
 * Follows a goods item by goods_id through a form post to the collect path. The reply is mapped to
 * BaseDataResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPostForm;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 关注商品
 */
@HttpInlet("/api/v1.0/goods/collect")
public class GoodsCollectPost extends BaseAsyPostForm<BaseDataResult> {
    public String goods_id;

    public GoodsCollectPost(AsyCallBack<BaseDataResult> callBack) {
        super(callBack);
    }

    /**
     * Base parsing runs first, then the guarded mapping to BaseDataResult; a mapping exception
     * gives null.
     */
    @Override
    protected BaseDataResult parser(JSONObject jsonRoot) throws Exception {
        super.parser(jsonRoot);
        try {
            return JsonUtil.parseJsonToBean(jsonRoot.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
