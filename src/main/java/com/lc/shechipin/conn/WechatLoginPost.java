/*
 * Pairs the /api/v1.0/login/app_wx_login path with WeChat identity fields, an avatar, a nickname
 * and a dev_type, and maps the JSON reply onto WechatLoginResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPost;
import com.lc.shechipin.httpresult.WechatLoginResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

// 微信登陆
@HttpInlet("/api/v1.0/login/app_wx_login")
public class WechatLoginPost extends BaseAsyPost<WechatLoginResult> {

    /**
     * dev_type is preset to "1" on each instance, and the other four fields stay null until the
     * caller sets them.
     */
    public String dev_type = "1";
    public String open_id;
    public String avatarUrl;
    public String nickname;
    public String union_id;

    public WechatLoginPost(AsyCallBack<WechatLoginResult> back) {
        super(back);
    }

    @Override
    protected WechatLoginResult parser(JSONObject t) throws Exception {
        // Exceptions from super.parser propagate, while a JsonUtil failure is printed and returns
        // null.
        super.parser(t);
        try {
            return JsonUtil.parseJsonToBean(t.toString(), WechatLoginResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
