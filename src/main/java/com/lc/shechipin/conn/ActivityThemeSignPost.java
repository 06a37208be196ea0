/*
 * POST whose only field is tel_no, sent to the bank-card list endpoint. parser runs the base
 * parser and then maps the response to BaseDataResult, returning null if mapping throws.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPost;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v2.0/bank_card/list")
public class ActivityThemeSignPost extends BaseAsyPost<BaseDataResult> {
    /**
     * Phone number, the single request field, null until assigned.
     */
    public String tel_no;

    public ActivityThemeSignPost(AsyCallBack<BaseDataResult> back) {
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
