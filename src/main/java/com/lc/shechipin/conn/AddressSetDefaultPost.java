/*
 * Marks an address as default using a relative path, not the /api/v1.0/my/... form used by the
 * add, edit and delete address requests. parser maps the reply to BaseDataResult and returns null
 * on error.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPost;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 设置默认地址
 */
@HttpInlet("address/set_default")
public class AddressSetDefaultPost extends BaseAsyPost<BaseDataResult> {
    /**
     * Empty-string default rather than null, so the field holds a value even if the caller never
     * sets it.
     */
    public String member_address_id = "";

    public AddressSetDefaultPost(AsyCallBack<BaseDataResult> back) {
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
