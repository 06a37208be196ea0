/*
 * Form POST that attaches a delivery address to a lottery prize order. The address comes either as
 * a saved member_address_id or as the separate name, phone and region fields, and the reply is
 * read as BaseDataResult.
 */
package com.lc.shechipin.conn;

import com.lc.shechipin.base.BaseAsyPostForm;
import com.lc.shechipin.base.BaseDataResult;
import com.lc.shechipin.utils.JsonUtil;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("/api/v1.0/lottery/set_address")
public class LotterySetAddressPost extends BaseAsyPostForm<BaseDataResult> {
    public LotterySetAddressPost(AsyCallBack<BaseDataResult> asyCallBack) {
        super(asyCallBack);
    }

    /**
     * Every field is null until the caller fills it.
     */
    public String lottery_order_id;
    public String member_address_id;
    public String name;
    public String phone;
    public String province;
    public String city;
    public String area;
    public String address;

    /**
     * super.parser runs before the guarded mapping, so its exceptions escape, while a failed
     * BaseDataResult mapping is printed and gives null.
     */
    @Override
    protected BaseDataResult parser(JSONObject t) throws Exception {
        super.parser(t);
        try {
            BaseDataResult data = JsonUtil.parseJsonToBean(t.toString(), BaseDataResult.class);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
