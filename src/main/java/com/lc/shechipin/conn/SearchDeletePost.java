/*
 * Deletes search history entries by form POST using id and is_full, and returns a BaseDataResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPostForm;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v1.0/shopping/search_del")
//历史搜索删除
public class SearchDeletePost extends BaseAsyPostForm<BaseDataResult> {
    public SearchDeletePost(AsyCallBack<BaseDataResult> asyCallBack) {
        super(asyCallBack);
    }

    public String id;
    public String is_full;

    /**
     * After the base parser, this also keeps the reply message before mapping. A mapping failure
     * yields null.
     */
    @Override
    protected BaseDataResult parser(JSONObject t) throws Exception {
        super.parser(t);
        // Copies the reply's message into the inherited TOAST field. optString gives an empty
        // string when the key is missing, so this never stores null.
        TOAST = t.optString("message");
        BaseDataResult result = null;
        try {
            result = JsonUtil.parseJsonToBean(t.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
