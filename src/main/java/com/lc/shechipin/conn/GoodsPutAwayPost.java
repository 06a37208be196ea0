/*
 * Puts a goods item on sale by goods_id through a form post to the putaway path. The reply maps to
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
 * 商品上架
 */

@HttpInlet("/api/v1.0/goods/putaway")
public class GoodsPutAwayPost  extends BaseAsyPostForm<BaseDataResult> {
    public String goods_id;

    public GoodsPutAwayPost(AsyCallBack<BaseDataResult> callBack) {
        super(callBack);
    }

    /**
     * super.parser runs outside the try, so only mapping failures are turned into a null return.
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
