/*
 * GET request for the activity home page, sent through the no-token base class. parser maps the
 * JSON straight to ActivityIndexResult and returns null when mapping fails.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyNoTokenGet;
import com.lc.shechipin.httpresult.ActivityIndexResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 活动首页
 */
@HttpInlet("/api/v1.0/activity/index")
public class ActivityIndexGet extends BaseAsyNoTokenGet<ActivityIndexResult> {
    public ActivityIndexGet(AsyCallBack<ActivityIndexResult> back) {
        super(back);
    }


    /**
     * Optional interval id, which stays null unless the caller assigns it.
     */
    public String interval_id;

    @Override
    protected ActivityIndexResult parser(JSONObject jsonObject) throws Exception {
        // The base parser is not called here before mapping, so only the bean conversion runs on
        // the response.
        try {
            return JsonUtil.parseJsonToBean(jsonObject.toString(), ActivityIndexResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
