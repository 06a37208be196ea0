/*
 * Pairs the /api/v2.0/storeStore/register path with four string fields (own_name, name, address,
 * own_phone) and a parser that maps the JSON reply onto BaseDataResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPost;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*=================店铺申请=====================*/
@HttpInlet("/api/v2.0/storeStore/register")
public class StoreApplyPost extends BaseAsyPost<BaseDataResult> {

    /**
     * None of these fields has an initializer, so each stays null until the caller assigns it.
     */
    public String own_name;
    public String name;
    public String address;
    public String own_phone;

    public StoreApplyPost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }

    @Override
    protected BaseDataResult parser(JSONObject t) throws Exception {
        // The reply object is turned back into text and mapped by JsonUtil; a mapping error is
        // printed and null is returned instead of a result.
        super.parser(t);

        try {
            return JsonUtil.parseJsonToBean(t.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
