/*
 * Extends BaseAsyGet to fetch /api/v1.0/my/browse_record without any fields of its own. The reply
 * is bound to BrowsingHistoryResult through JsonUtil.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.BrowsingHistoryResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v1.0/my/browse_record")
public class BrowsingHistoryPost extends BaseAsyGet<BrowsingHistoryResult> {


    public BrowsingHistoryPost(AsyCallBack<BrowsingHistoryResult> back) {
        super(back);
    }

    @Override
    protected BrowsingHistoryResult parser(JSONObject t) throws Exception {
        super.parser(t);
        try {
            return JsonUtil.parseJsonToBean(t.toString(), BrowsingHistoryResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result is null whenever conversion throws; the exception itself is only printed.
        return null;
    }

}
