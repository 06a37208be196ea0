/*
 * Form POST to /api/v1.0/my/binding_wechart that carries union_id, open_id and dev_type. The reply
 * is bound to BaseDataResult through JsonUtil.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPostForm;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 绑定微信
 */
@HttpInlet("/api/v1.0/my/binding_wechart")
public class BindingWechartPost extends BaseAsyPostForm<BaseDataResult> {
    public String union_id; //Y	微信unionid
    public String open_id;
    /**
     * Holds "1" unless the caller replaces it.
     */
    public String dev_type ="1";

    public BindingWechartPost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }

    /**
     * Unlike the other request classes here, this parser skips super.parser and goes straight to
     * bean conversion.
     */
    @Override
    protected BaseDataResult parser(JSONObject t) throws Exception {
        try {
            return JsonUtil.parseJsonToBean(t.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
