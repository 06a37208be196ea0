/*
 * Form POST to /api/v1.0/my/browse_record_del with full_delete and id fields, both null until set.
 * The reply is a BaseDataResult built through JsonUtil.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPostForm;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 *app/api/v1.0/my/browse_record_del
 */
@HttpInlet("/api/v1.0/my/browse_record_del")
public class BrowseRecordDelPost extends BaseAsyPostForm<BaseDataResult> {

    /**
     * 1
     */
    public String full_delete;
    /**
     * This class enforces no rule on how id and full_delete combine; both are left to the caller.
     */
    public String id;

    public BrowseRecordDelPost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }

    @Override
    protected BaseDataResult parser(JSONObject t) throws Exception {
        super.parser(t);
        try {
            return JsonUtil.parseJsonToBean(t.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
