/*
 * Binds the /api/v2.0/storeBank/unbind path to a parser that maps the JSON reply onto
 * BaseDataResult, and has no fields of its own to set.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPost;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v2.0/storeBank/unbind")
public class StoreBankUnbindPost extends BaseAsyPost<BaseDataResult> {

    public StoreBankUnbindPost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }

    @Override
    protected BaseDataResult parser(JSONObject t) throws Exception {
        super.parser(t);

        try {
            // t.toString() re-serializes the parsed reply so that JsonUtil can build the bean from
            // text; on failure the trace is printed and null comes back.
            return JsonUtil.parseJsonToBean(t.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
