/*
 * Fetches the current member's bank list by async POST to user/getBankList and maps the whole JSON
 * reply into MyBankListResult. The base parser runs first, and if mapping throws, the trace is
 * printed and null is returned.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.BaseApplication;
import com.lc.shechipin.base.BaseAsyPost;
import com.lc.shechipin.httpresult.MyBankListResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(value = "user/getBankList")
public class MyBankListPost extends BaseAsyPost<MyBankListResult> {
    public String user_sn;

    public MyBankListPost(AsyCallBack<MyBankListResult> callBack) {
        super(callBack);
        // The member id is read from stored preferences only once, here, so an instance built
        // before the id was saved keeps whatever value was stored at that moment.
        this.user_sn = BaseApplication.basePreferences.readMemberId();
    }

    @Override
    protected MyBankListResult parser(JSONObject object) throws Exception {
        super.parser(object);
        MyBankListResult headClassifyBean = null;
        try {
            headClassifyBean = JsonUtil.parseJsonToBean(object.toString(), MyBankListResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return headClassifyBean;
    }
}
