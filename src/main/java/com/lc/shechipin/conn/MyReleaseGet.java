/*
 * Lists the member's goods by async GET to my/my_goods, filtered by is_fast and is_putaway. Each
 * reply is mapped into MyReleaseResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.MyReleaseResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(value = "/api/v1.0/my/my_goods")
public class MyReleaseGet extends BaseAsyGet<MyReleaseResult> {
    public String is_fast;
    public int page = 1;
    public String is_putaway;
    /**
     * A string "1" kept alongside the numeric page. Nothing in this class ever changes it.
     */
    public String is_page = "1";

    public MyReleaseGet(AsyCallBack<MyReleaseResult> callBack) {
        super(callBack);
    }

    /**
     * Runs the base parser, then maps the reply text. A thrown mapping exception is printed and
     * turns into a null return.
     */
    @Override
    protected MyReleaseResult parser(JSONObject object) throws Exception {
        super.parser(object);
        MyReleaseResult headClassifyBean = null;
        try {
            headClassifyBean = JsonUtil.parseJsonToBean(object.toString(), MyReleaseResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return headClassifyBean;
    }
}
