/*
 * Deletes one address by its address_id through a form post. parser runs the base parser, then
 * maps the reply to BaseDataResult and returns null on a mapping exception.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPostForm;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 删除地址
 */
@HttpInlet("/api/v1.0/my/del_address")
public class AddressDeletePost extends BaseAsyPostForm<BaseDataResult> {
    /**
     * 地址id
     */
    public String address_id;

    /**
     * address_id starts null and is not set here, so the caller assigns it before sending.
     */
    public AddressDeletePost(AsyCallBack<BaseDataResult> back) {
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
