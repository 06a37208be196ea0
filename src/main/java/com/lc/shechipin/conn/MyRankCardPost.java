/*
 * Posts a paged, keyword-filtered query to rank/card and maps the JSON reply into RankCardResult.
 * It prints the trace and returns null if the mapping fails.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPost;
import com.lc.shechipin.httpresult.RankCardResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(value = "rank/card")
public class MyRankCardPost extends BaseAsyPost<RankCardResult> {
    public int page = 1;
    /**
     * Empty by default, so a query with no search term holds an empty keyword instead of null.
     */
    public String keyword = "";

    public MyRankCardPost(AsyCallBack<RankCardResult> callBack) {
        super(callBack);
    }

    @Override
    protected RankCardResult parser(JSONObject object) throws Exception {
        super.parser(object);
        RankCardResult rankCardResult = null;
        try {
            rankCardResult = JsonUtil.parseJsonToBean(object.toString(), RankCardResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rankCardResult;
    }
}
