/*
 * Sets the delivery address for a jackpot order by async form POST. The address is given either by
 * member_address_id or by explicit name, phone, region and street fields, and the reply maps into
 * BaseDataResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPostForm;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(value = "/api/v1.0/mystery/set_address")
public class MysterySetAddressPost extends BaseAsyPostForm<BaseDataResult> {

    public String jackpot_order_id;
    public String member_address_id;
    public String name;
    public String phone;
    public String province;
    public String city;
    public String area;
    public String address;

    public MysterySetAddressPost(AsyCallBack<BaseDataResult> callBack) {
        super(callBack);
    }

    /**
     * Runs the base parser, then maps the whole reply text into BaseDataResult. When the mapping
     * throws, the trace is printed and null is returned.
     */
    @Override
    protected BaseDataResult parser(JSONObject object) throws Exception {
        super.parser(object);
        BaseDataResult baseDataResult = null;
        try {
            baseDataResult = JsonUtil.parseJsonToBean(object.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseDataResult;
    }
}
