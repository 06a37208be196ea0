/*
 * Posts a trade number to the pay-info path and maps the reply onto GroupAttachIdResult. It
 * extends the plain POST base rather than the form variant.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPost;
import com.lc.shechipin.httpresult.GroupAttachIdResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("payInfo/getPayInfo")
//订单分割数据提交
public class PayGroupAttachIdPost extends BaseAsyPost<GroupAttachIdResult> {
    public PayGroupAttachIdPost(AsyCallBack<GroupAttachIdResult> asyCallBack) {
        super(asyCallBack);
    }

    /**
     * Null until the caller assigns it; it is the only input this request carries.
     */
    public String out_trade_no;

    /**
     * Runs the base parser, then maps the reply text. A failure is printed and returns null.
     */
    @Override
    protected GroupAttachIdResult parser(JSONObject t) throws Exception {
        super.parser(t);
        GroupAttachIdResult result = null;
        try {
            result = JsonUtil.parseJsonToBean(t.toString(), GroupAttachIdResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
