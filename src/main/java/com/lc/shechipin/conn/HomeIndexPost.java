/*
 * Fetches the home index data from the getIndexAll path with no parameters, on the BaseAsyPost
 * base, and maps the reply to HomeIndexResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPost;
import com.lc.shechipin.httpresult.HomeIndexResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("getIndexAll")
public class HomeIndexPost extends BaseAsyPost<HomeIndexResult> {

    public HomeIndexPost(AsyCallBack<HomeIndexResult> callBack) {
        super(callBack);
    }

    /**
     * Mapping is wrapped, so a failed mapping yields null and a printed trace. super.parser still
     * runs first and is not guarded.
     */
    @Override
    protected HomeIndexResult parser(JSONObject jsonRoot) throws Exception {
        super.parser(jsonRoot);
        try {
            return JsonUtil.parseJsonToBean(jsonRoot.toString(), HomeIndexResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
