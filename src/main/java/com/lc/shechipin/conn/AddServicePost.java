/*
 * Feedback submission made of content, contact, type and multiple_file. parser runs the base
 * parser and maps the reply to BaseDataResult, returning null on failure.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.BaseApplication;
import com.lc.shechipin.base.BaseAsyPost;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 添加反馈
 */
@HttpInlet("/api/v1.0/my/feedback")
public class AddServicePost extends BaseAsyPost<BaseDataResult> {

    public String content="";
    /**
     * Evaluated when the request object is constructed, so the phone stored at that moment is used
     * even if preferences change afterwards.
     */
    public String contact= BaseApplication.basePreferences.getPhone(); //手机号
    /**
     * Feedback type, which defaults to 1.
     */
    public int type=1;
    /**
     * Has no default and stays null unless assigned.
     */
    public String multiple_file;

    public AddServicePost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }

    @Override
    protected BaseDataResult parser(JSONObject jsonObject) throws Exception {
        super.parser(jsonObject);
        try {
            return JsonUtil.parseJsonToBean(jsonObject.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
