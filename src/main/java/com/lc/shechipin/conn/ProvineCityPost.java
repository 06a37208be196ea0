/*
 * Fetches linkage data with a GET, although the class name ends in Post, and maps the reply onto
 * AreaListResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.AreaListResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/common/linkage")
//取省市数据
public class ProvineCityPost extends BaseAsyGet<AreaListResult> {


    public ProvineCityPost(AsyCallBack<AreaListResult> asyCallBack) {
        super(asyCallBack);
    }

    /**
     * Starts as an empty string instead of null, as in the bank-binding variant; the caller sets
     * it per request.
     */
    public String pid = "";

    /**
     * Runs the base parser before mapping. A reply that fails to map returns null.
     */
    @Override
    protected AreaListResult parser(JSONObject t) throws Exception {
        super.parser(t);
        AreaListResult result = null;
        try {
            result = JsonUtil.parseJsonToBean(t.toString(), AreaListResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
