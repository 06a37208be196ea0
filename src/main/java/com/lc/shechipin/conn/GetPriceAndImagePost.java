/*
 * Fetches price and image data for a goods attribute combination on the form-post base, and maps
 * the reply to GoodsAttrInfoResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPostForm;
import com.lc.shechipin.httpresult.GoodsAttrInfoResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 获取价格图片
 */
@HttpInlet("goods/attr_find")
public class GetPriceAndImagePost extends BaseAsyPostForm<GoodsAttrInfoResult> {
    /**
     * Preset to "1" in every instance. goods_id, goods_attr and attr stay null until the caller
     * sets them.
     */
    public String type = "1";
    public String goods_id;
    public String goods_attr;
    public String attr;

    public GetPriceAndImagePost(AsyCallBack<GoodsAttrInfoResult> callBack) {
        super(callBack);
    }


    /**
     * Uses the same guarded mapping as the other requests: a failure prints the stack trace and
     * returns null.
     */
    @Override
    protected GoodsAttrInfoResult parser(JSONObject jsonRoot) throws Exception {
        super.parser(jsonRoot);
        try {
            return JsonUtil.parseJsonToBean(jsonRoot.toString(), GoodsAttrInfoResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
