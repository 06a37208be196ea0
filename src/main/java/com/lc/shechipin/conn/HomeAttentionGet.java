/*
 * Pages through the circle attention list on the BaseAsyGet base and maps the reply to
 * HomeAttentionResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.HomeAttentionResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v1.0/circle/attention_list")
public class HomeAttentionGet extends BaseAsyGet<HomeAttentionResult> {

    public int page;

    public HomeAttentionGet(AsyCallBack<HomeAttentionResult> callBack) {
        super(callBack);
    }

    {
        // Each new instance starts at page 1 because this initializer runs during every
        // construction; later pages need page raised on the object.
        page = 1;
    }

    /**
     * Base parsing comes before a guarded mapping, and a mapping failure returns null.
     */
    @Override
    protected HomeAttentionResult parser(JSONObject jsonRoot) throws Exception {
        super.parser(jsonRoot);
        try {
            return JsonUtil.parseJsonToBean(jsonRoot.toString(), HomeAttentionResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
