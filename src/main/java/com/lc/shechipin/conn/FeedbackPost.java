/*
 * POST to FEEDBACK_POST built on BaseAsyPost rather than the form variant, holding feedback text,
 * a type, contact and image fields, with the reply mapped onto a BaseDataResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPost;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(Conn.FEEDBACK_POST)
public class FeedbackPost extends BaseAsyPost<BaseDataResult> {

    /**
     * Starts as an empty string rather than null, whereas contact and img stay null until assigned
     * and type starts at 1.
     */
    public String content = "";
    public int type = 1;
    public String contact;
    public String img;

    public FeedbackPost(AsyCallBack<BaseDataResult> callBack) {
        super(callBack);
    }

    @Override
    protected BaseDataResult parser(JSONObject jsonObject) throws Exception {
        super.parser(jsonObject);
        try {
            return JsonUtil.parseJsonToBean(jsonObject.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
