/*
 * Submits a real-name check by form POST with a name, an ID number and three ID-card fields, and
 * maps the reply onto the Info entity.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPostForm;
import com.lc.shechipin.entity.Info;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v1.0/my/real_name_verify")
//实名认证
public class RealNameVerifyPost extends BaseAsyPostForm<Info> {
    public RealNameVerifyPost(AsyCallBack<Info> asyCallBack) {
        super(asyCallBack);
    }

    /**
     * All five fields start null, and the caller fills them.
     */
    public String name;
    public String id_number;
    public String id_card_front;
    public String id_card_back;
    public String id_card_hand;

    /**
     * Runs the base parser, then maps the whole reply onto Info. A failure prints its trace and
     * gives null.
     */
    @Override
    protected Info parser(JSONObject t) throws Exception {
        super.parser(t);
        Info result = null;
        try {
            result = JsonUtil.parseJsonToBean(t.toString(), Info.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
