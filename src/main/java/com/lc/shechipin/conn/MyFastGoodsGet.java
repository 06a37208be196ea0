/*
 * Requests the member's fast goods one page at a time by async GET, narrowed by fast_status. Each
 * JSON reply is mapped into MyFastGoodsResult after the base parser has run.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.MyFastGoodsResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(value = "/api/v1.0/my/my_fast_goods")
public class MyFastGoodsGet extends BaseAsyGet<MyFastGoodsResult> {
    public String fast_status;
    /**
     * Starts at 1, so a freshly built request asks for the first page.
     */
    public int page = 1;

    public MyFastGoodsGet(AsyCallBack<MyFastGoodsResult> callBack) {
        super(callBack);
    }

    /**
     * Any exception from JsonUtil is printed and swallowed, so callers of this parser must handle
     * a null result.
     */
    @Override
    protected MyFastGoodsResult parser(JSONObject object) throws Exception {
        super.parser(object);
        MyFastGoodsResult headClassifyBean = null;
        try {
            headClassifyBean = JsonUtil.parseJsonToBean(object.toString(), MyFastGoodsResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return headClassifyBean;
    }
}
