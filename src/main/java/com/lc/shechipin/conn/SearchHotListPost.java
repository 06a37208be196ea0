/*
 * Fetches hot search terms with a GET, although the class name ends in Post, and maps them onto
 * SearchHotResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.SearchHotResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v1.0/shopping/seach_list")
//搜索热词接口
public class SearchHotListPost extends BaseAsyGet<SearchHotResult> {
    public SearchHotListPost(AsyCallBack<SearchHotResult> asyCallBack) {
        super(asyCallBack);
    }

    /**
     * Holds "15" as text by default; the caller may change it before the request.
     */
    public String limit = "15";

    /**
     * Runs the base parser before mapping. An unmappable reply yields null.
     */
    @Override
    protected SearchHotResult parser(JSONObject t) throws Exception {
        super.parser(t);
        SearchHotResult result = null;
        try {
            result = JsonUtil.parseJsonToBean(t.toString(), SearchHotResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
