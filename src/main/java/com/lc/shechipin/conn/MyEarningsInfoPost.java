/*
 * Loads the member's money figures by async POST to user/getUserMoney and turns the JSON reply
 * into MyEarningsInfoResult. A failed mapping prints its stack trace and returns null.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.BaseApplication;
import com.lc.shechipin.base.BaseAsyPost;
import com.lc.shechipin.httpresult.MyEarningsInfoResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(value = "user/getUserMoney")
public class MyEarningsInfoPost extends BaseAsyPost<MyEarningsInfoResult> {
    public String user_sn;

    public MyEarningsInfoPost(AsyCallBack<MyEarningsInfoResult> callBack) {
        super(callBack);
        // Captured at construction from stored preferences, so a later change to the stored member
        // id does not reach an instance that already exists.
        this.user_sn = BaseApplication.basePreferences.readMemberId();
    }

    @Override
    protected MyEarningsInfoResult parser(JSONObject object) throws Exception {
        super.parser(object);
        MyEarningsInfoResult headClassifyBean = null;
        try {
            headClassifyBean = JsonUtil.parseJsonToBean(object.toString(), MyEarningsInfoResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return headClassifyBean;
    }
}
