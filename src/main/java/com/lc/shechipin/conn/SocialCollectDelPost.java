/*
 * Pairs the /api/v1.0/my/social_collect_del path in @HttpInlet with a collect_id field and a
 * parser that maps the JSON reply onto BaseDataResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPostForm;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*=================取消熟人社群收藏=====================*/
@HttpInlet("/api/v1.0/my/social_collect_del")
public class SocialCollectDelPost extends BaseAsyPostForm<BaseDataResult> {

    public String collect_id;

    public SocialCollectDelPost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }

    @Override
    protected BaseDataResult parser(JSONObject t) throws Exception {
        // super.parser runs outside the try, so its exceptions still propagate and its return
        // value is not used; only a JsonUtil failure is caught, printed and answered with null.
        super.parser(t);

        try {
            return JsonUtil.parseJsonToBean(t.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
