/*
 * Asks the server to send an SMS code by async POST to the send_sms path, then maps the JSON reply
 * into an SmsCodeResult. The caller fills phone and type first. The base parser sees the reply
 * before JsonUtil maps it, and a mapping exception is printed and yields null.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPost;
import com.lc.shechipin.httpresult.SmsCodeResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/common/send_sms")
public class MemberGetCodePost extends BaseAsyPost<SmsCodeResult> {

    public String phone;
    /**
     * Defaults to an empty string rather than null, so a request built without a type still holds
     * a value.
     */
    public String type ="";

    public MemberGetCodePost(AsyCallBack<SmsCodeResult> callBack) {
        super(callBack);
    }

    @Override
    protected SmsCodeResult parser(JSONObject object) throws Exception {
        super.parser(object);
        SmsCodeResult smsCodeResult = null;
        try {
            smsCodeResult = JsonUtil.parseJsonToBean(object.toString(), SmsCodeResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return smsCodeResult;
    }
}
