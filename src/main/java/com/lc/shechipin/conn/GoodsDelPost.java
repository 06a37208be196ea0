/*
 * Deletes a goods item by goods_id through a form post and maps the reply to BaseDataResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPostForm;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v1.0/goods/del")
public class GoodsDelPost  extends BaseAsyPostForm<BaseDataResult> {
    public String goods_id;

    public GoodsDelPost(AsyCallBack<BaseDataResult> callBack) {
        super(callBack);
    }

    /**
     * super.parser is called before the guarded mapping, and any exception it raises propagates to
     * the caller. A failure inside the mapping instead returns null.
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
