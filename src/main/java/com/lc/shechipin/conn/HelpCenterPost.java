/*
 * Pages through help center entries on the BaseAsyGet base, starting from page 1, and maps the
 * reply to HelpCenterResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.HelpCenterResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 帮助中心
 */
@HttpInlet("/api/v1.0/my/help_center")
public class HelpCenterPost extends BaseAsyGet<HelpCenterResult> {
    public int page;

    public HelpCenterPost(AsyCallBack<HelpCenterResult> callBack) {
        super(callBack);
    }

    {
        // This is set in an instance initializer that runs on each construction, so a fresh object
        // begins at page 1.
        page = 1;
    }

    /**
     * Mapping errors become a printed trace and a null return.
     */
    @Override
    protected HelpCenterResult parser(JSONObject jsonRoot) throws Exception {
        super.parser(jsonRoot);
        try {
            return JsonUtil.parseJsonToBean(jsonRoot.toString(), HelpCenterResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
