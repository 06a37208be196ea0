/*
 * Fetches the member's messages page by page with an async GET to my/message and maps each reply
 * into NoticeResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.NoticeResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(value = "/api/v1.0/my/message")
public class NoticeGet extends BaseAsyGet<NoticeResult> {

    /**
     * Starts at the int default of 0 unless the caller assigns it.
     */
    public int page;

    public NoticeGet(AsyCallBack<NoticeResult> callBack) {
        super(callBack);
    }

    /**
     * The base parser runs first. A failure in JsonUtil is printed and the method returns null.
     */
    @Override
    protected NoticeResult parser(JSONObject object) throws Exception {
        super.parser(object);
        NoticeResult headClassifyBean = null;
        try {
            headClassifyBean = JsonUtil.parseJsonToBean(object.toString(), NoticeResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return headClassifyBean;
    }
}
