/*
 * Fetches the address list by GET, even though the class name ends in Post. page starts at 1.
 * parser runs the base parser, then maps to AddressListResult and returns null on failure.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyGet;
import com.lc.shechipin.httpresult.AddressListResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v1.0/my/address")
public class AddressListPost extends BaseAsyGet<AddressListResult> {
    /**
     * Page number sent with the request, starting at 1.
     */
    public int page = 1;

    public AddressListPost(AsyCallBack<AddressListResult> back) {
        super(back);
    }

    @Override
    protected AddressListResult parser(JSONObject jsonObject) throws Exception {
        super.parser(jsonObject);
        try {
            return JsonUtil.parseJsonToBean(jsonObject.toString(), AddressListResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
