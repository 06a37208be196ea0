/*
 * Form POST to /api/v1.0/my/update_my_info with nickname, sex and avatar fields, each null unless
 * set. The reply is a BaseDataResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPostForm;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v1.0/my/update_my_info")
public class ChangeInfoPost extends BaseAsyPostForm<BaseDataResult> {

    public String nickname;
    public String sex;
    public String avatar;


    public ChangeInfoPost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }

    @Override
    protected BaseDataResult parser(JSONObject t) throws Exception {
        // Sits outside the try, so exceptions thrown here reach the caller instead of becoming a
        // null result.
        super.parser(t);
        try {
            return JsonUtil.parseJsonToBean(t.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
